/*
 * Fetches the app configuration for an optional store key through ConfigApi and returns it as the
 * domain AppConfig. A successful response is converted inline, section by section: store finder,
 * force update, precached pages, the optional article search and the shopping list. A failure is
 * handed back unchanged, so callers see the API's own error.
 */
package app.session

import store.StoreCacheKey
import app.article4.AppConfig
import app.article4.ArticleSearchConfig
import app.article4.Coordinate
import app.article4.ForceUpdateConfig
import app.article4.ShoppingListSubConfig
import app.article4.StoreConfig
import app.article4.StoreFinderCountry
import app.exception.ApiError
import app.mapping.AppConfigMapper
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import app.session3.ConfigApi

class ConfigRepository(
    val configApi: ConfigApi,
    val mapper: AppConfigMapper
) {
    suspend fun fetchConfig(storeKey: StoreCacheKey?): ApiResult<ApiError, AppConfig> {
        // The safe call passes null through when no key is given, rather than sending the string
        // "null".
        val result = configApi.fetchConfig(storeKey?.toString())
        // The two branches cover the result types shown, and a Failure is returned as the same
        // object with its error untouched.
        return when (result) {
            is Success -> {
                val dto = result.value

                val config =
                    AppConfig(
                        storefinder =
                            StoreConfig(
                                filters = dto.storefinder.filters,
                                navigationType = dto.storefinder.navigationType,
                                displayPhoneNumber = dto.storefinder.displayPhoneNumber,
                                country =
                                    StoreFinderCountry(
                                        code = dto.storefinder.country.code,
                                        capitalCenter =
                                            Coordinate(
                                                dto.storefinder.country.capitalCenter.x,
                                                dto.storefinder.country.capitalCenter.y,
                                            ),
                                        bounds =
                                            dto.storefinder.country.bounds.map {
                                                // Each bound becomes a Coordinate in the same order,
                                                // so an empty bounds list gives an empty list.
                                                Coordinate(it.x, it.y)
                                            },
                                    ),
                                subBrands = dto.storefinder.subBrands,
                            ),
                        forceUpdate =
                            ForceUpdateConfig(
                                minVersionAndroid = dto.forceUpdate.minVersionAndroid,
                                minVersionIOS = dto.forceUpdate.minVersionIOS,
                                appStoreId = dto.forceUpdate.appStoreId,
                            ),
                        precachedContentPages = dto.precachedContentPages,
                        articleSearch =
                            dto.articleSearch?.let {
                                // Only articleSearch is optional: a null section gives a null
                                // domain value, while the other sections are read directly.
                                ArticleSearchConfig(
                                    title = it.title,
                                    suggestions = it.suggestions,
                                )
                            },
                        shoppingList =
                            ShoppingListSubConfig(
                                dto.shoppingList.addBrandToItemName,
                                dto.shoppingList.enabled,
                            ),
                    )

                // The converted config is wrapped in a new Success, keeping the success and
                // failure shape of the API result.
                Success(config)
            }

            is Failure -> result
        }
    }
}
