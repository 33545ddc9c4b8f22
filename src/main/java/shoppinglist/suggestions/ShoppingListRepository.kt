/*
 * Supplies the shopping-list configuration of search suggestions and categories, choosing between
 * a network fetch and a local cache. Categories are cached through the category DAO, and
 * suggestions are cached in shared preferences as one separator-joined string. Each store has its
 * own timestamp. loadConfig fetches again when either timestamp is missing or past its window, and
 * it writes a successful response to both stores. On a failed fetch it falls back to
 * loadCachedConfig if any cache timestamp exists.
 */
package shoppinglist.suggestions

import digital.riag.appsolution.models.response.ShoppingListConfigDTO

import java.time.LocalDateTime

import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success

import app.persistence.DbMapper
import app.persistence.DomainMapper

import app.logs.AppLogger

import api.ShoppingListApi

class ShoppingListRepository(
    private val shoppingListApi: ShoppingListApi,
    private val categoriesLocalDataSource: CategoryDaoHolder,
    private val suggestionsLocalDataSource: SuggestionPreferences,
    private val domainMapper: DomainMapper,
    private val dbMapper: DbMapper
) {
    /**
     * Reads both stores without checking their age; if no suggestion string is stored, the
     * suggestion list is empty.
     */
    suspend fun loadCachedConfig(): ShoppingListConfigDTO {
        val dbResult = categoriesLocalDataSource.dao.getAll()

        // Splitting on SUGGESTIONS_SEPARATOR reverses the joinToString used when loadConfig stores
        // suggestions.
        val result = ShoppingListConfigDTO(
            searchSuggestions = suggestionsLocalDataSource.sharedPrefs.getString(
                SUGGESTIONS_KEY,
                null
            )?.split(
                SUGGESTIONS_SEPARATOR
            ) ?: listOf(), categories = domainMapper.map(dbResult))
        AppLogger.e("cached suggestions and categories are used")
        return result
    }

    /**
     * The now parameter lets callers fix the clock; it is compared against each stored time plus
     * DURATION_IN_HOURS.
     */
    suspend fun loadConfig(now: LocalDateTime = LocalDateTime.now()): ApiResult<ApiError, ShoppingListConfigDTO> {
        // Cached data stays valid for DURATION_IN_HOURS after it was stored
        val dbTimestamp = categoriesLocalDataSource.dao.getTimestamp()?.plusHours(
            DURATION_IN_HOURS
        )
        // Parses the ISO text written by LocalDateTime.toString() in the success branch; a missing
        // key yields null.
        val suggestionTimestamp =
            suggestionsLocalDataSource.sharedPrefs.getString(SUGGESTIONS_LAST_UPDATE_KEY, null)
                ?.let { LocalDateTime.parse(it) }
                ?.plusHours(DURATION_IN_HOURS)

        // Example: data stored at 10:00 expires at 10:00 the next day, so at 09:59 the cache is
        // used, but at 10:00 isBefore is false and the network is called. A missing or stale entry
        // in either store refreshes both.
        return if (dbTimestamp == null || suggestionTimestamp == null || !now.isBefore(dbTimestamp) || !now.isBefore(
                suggestionTimestamp
            )
        ) {
            when (val networkShoppingListConfig = shoppingListApi.getShoppingListConfig()) {
                is Success -> {
                    val categories = networkShoppingListConfig.value.categories.let { mapped ->
                        dbMapper.map(mapped)
                    }
                    // Stores the network categories locally so later calls inside the window can
                    // skip the network.
                    categoriesLocalDataSource.dao.transactionInsertAll(categories)

                    networkShoppingListConfig.value.searchSuggestions.let { suggestions ->
                        suggestionsLocalDataSource.sharedPrefs.edit().apply {
                            putString(
                                SUGGESTIONS_LAST_UPDATE_KEY, LocalDateTime.now().toString()
                            )
                            putString(
                                SUGGESTIONS_KEY, suggestions.joinToString(SUGGESTIONS_SEPARATOR)
                            )
                            // apply() writes the preferences asynchronously, so the Success below
                            // is returned without waiting for the disk write.
                            apply()
                        }

                    }
                    AppLogger.e("network suggestions and categories are used")
                    Success(networkShoppingListConfig.value)
                }

                is Failure -> {
                    // The network error is returned only when neither store has a timestamp; if
                    // either one exists, cached data is returned even if stale.
                    if (dbTimestamp == null && suggestionTimestamp == null) {
                        Failure(networkShoppingListConfig.error)
                    } else {
                        Success(loadCachedConfig())
                    }
                }
            }
        } else {
            // Both stores are inside their window, so no network call is made.
            Success(loadCachedConfig())
        }
    }

    companion object {
        /**
         * The same window applies to both categories and suggestions.
         */
        private const val DURATION_IN_HOURS = 24L;
        private const val SUGGESTIONS_LAST_UPDATE_KEY = "SEARCH_SUGGESTION_TIMESTAMP_KEY"
        private const val SUGGESTIONS_KEY = "SEARCH_SUGGESTION_KEY"
        private const val SUGGESTIONS_SEPARATOR = ";"
    }
}
