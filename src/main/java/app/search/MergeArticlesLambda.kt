/*
 * Adds extra data to a page of articles before it reaches the list state; in both kinds a Failure
 * is passed through unchanged.
 */
package app.search

import app.article4.Article
import app.shoppinglist.dao.ListEntry
import app.exception.ApiError
import app.result.ApiResult
import app.result.Success

/**
 * Combines loaded articles with extra data: kind 0 takes cart quantities keyed by sku,
 * any other kind takes the shopping list entries.
 */
class MergeArticlesLambda(val kind: Int) :
    suspend (ApiResult<ApiError, List<Article>>, Any?, Set<*>) -> ApiResult<ApiError, List<Article>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        result: ApiResult<ApiError, List<Article>>,
        second: Any?,
        third: Set<*>
    ): ApiResult<ApiError, List<Article>> {
        when (kind) {
            0 -> {
                // A sku that is missing from the map, or mapped to null, gives quantity 0; for
                // example, a map holding only A to 2 turns articles A and B into quantities 2 and
                // 0.
                val quantities = second as Map<String, Int?>
                if (result is Success) {
                    return Success(result.value.map { article ->
                        article.copy(quantity = quantities[article.sku] ?: 0)
                    })
                }
                return result
            }
            else -> {
                val entries = second as List<ListEntry>
                if (result is Success) {
                    return Success(result.value.map { article ->
                        val entry = entries.firstOrNull { it.sku == article.sku && !it.isChecked }
                        article.copy(
                            shoppingListQuantity = entry?.quantity ?: 0,
                            isFavorite = article.isFavorite
                        )
                    })
                }
                return result
            }
        }
    }
}
