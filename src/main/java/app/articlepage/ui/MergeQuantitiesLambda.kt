/*
 * Merges freshly fetched articles with their shopping list quantities when the list state is an
 * empty cart, passes failures through, and yields null in every other case.
 */
package app.articlepage.ui

import app.result.ApiResult
import app.result.Failure
import app.result.Success
import app.state.ReactiveStore
import app.article4.Article
import app.exception.ApiError
import app.cart.EmptyCart
import app.cart.ItemState

internal class MergeQuantitiesLambda(val viewModel: ArticleListViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(
        fetchItemsResponse: ApiResult<ApiError, List<Article>>?,
        filteredShoppingItems: Map<String, Int>,
        shoppingListState: ItemState?,
        shoppingListResponse: Set<*>?,
    ): ApiResult<ApiError, List<Article>>? {
        return when {
            // Example: fetched SKUs A and B with filteredShoppingItems {A: 2} give A quantity 2
            // and B quantity 0. shoppingListResponse is not read.
            fetchItemsResponse is Success && shoppingListState is EmptyCart -> {
                val updatedItems = fetchItemsResponse.value.map { article ->
                    val newQuantity = filteredShoppingItems[article.sku] ?: 0

                    // The favorite lookup runs, but merged articles are always marked as not favorite.
                    ReactiveStore.checkReference(article.sku)
                    // The age restriction is always reset.
                    article.copy(
                        shoppingListQuantity = newQuantity,
                        ageRestriction = null,
                        isFavorite = false,
                    )
                }
                Success(updatedItems)
            }
            // A failure with a null error yields null, the same as any other combination.
            fetchItemsResponse is Failure -> fetchItemsResponse.error?.let { Failure(it) }
            else -> null
        }
    }
}
