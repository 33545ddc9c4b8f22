package app.search

import app.article4.Article
import app.shoppinglist.dao.ListEntry
import arrow.core.Either
import digital.riag.appsolution.common.exceptions.NetworkException

/**
 * Combines loaded articles with extra data: kind 0 takes cart quantities keyed by sku,
 * any other kind takes the shopping list entries.
 */
class MergeArticlesLambda(val kind: Int) :
    suspend (Either<NetworkException, List<Article>>, Any?, Set<*>) -> Either<NetworkException, List<Article>> {

    /**
     * The casts are unchecked, so a second argument of the wrong type fails only when an element
     * is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        result: Either<NetworkException, List<Article>>,
        second: Any?,
        third: Set<*>
    ): Either<NetworkException, List<Article>> {
        when (kind) {
            0 -> {
                val quantities = second as Map<String, Int?>
                // A Left result is returned unchanged, with no merge.
                if (result is Either.Right) {
                    return Either.Right(result.value.map { article ->
                        article.copy(cartQuantity = quantities[article.sku] ?: 0)
                    })
                }
                return result
            }
            else -> {
                val entries = second as List<ListEntry>
                if (result is Either.Right) {
                    return Either.Right(result.value.map { article ->
                        val entry = entries.firstOrNull { it.articleId == article.sku && !it.deleted }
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
