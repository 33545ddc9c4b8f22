/*
 * Handles results for the search and shopping list screens as a suspend function of two arguments
 * whose types depend on kind. In the search branch, a successful page is appended to the list
 * state. The pair of result and loading state is then reduced to a SuccessState, a LoadingState or
 * an ErrorState. In the shopping list branch, each category becomes a list of its items, with
 * quantities taken from stored entries, and the whole is published to the view model's
 * shoppingLists.
 */
package app.search

import app.article4.Article
import app.articles.model.SearchResult
import app.loading.LoadingFinished
import app.shoppinglist.ui.ClickHandler
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.model.ShoppingListItem
import app.shoppinglist.model.ShoppingListListItem
import app.shoppinglist.ui.ShoppingListEmpty
import app.shoppinglist.ShoppingListSuccessState
import app.shoppinglist.ShoppingListViewModel
import app.ui.actions.IndexedAction
import app.ui.lambda.SwitchLambda
import arrow.core.Either
import digital.riag.appsolution.models.response.CategoryDTO
import digital.riag.appsolution.common.exceptions.NetworkException
import digital.riag.appsolution.common.exceptions.UnknownNetworkException

/**
 * Kind 0 turns a page of search results into the search state of a [SearchViewModel];
 * any other kind builds the shopping lists of a [ShoppingListViewModel] from its categories.
 */
class ArticleResultLambda(val owner: Any?, val extra: Any?, val kind: Int) : suspend (Any?, Any?) -> Any? {

    /**
     * The casts check only the outer types, so a wrong element type shows up later, when the
     * elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val result = first as Either<NetworkException, List<Article>>
                val loadingState = second
                val viewModel = owner as SearchViewModel
                val isSuccess = result is Either.Right

                if (result is Either.Right) {
                    val uiStateFlow = viewModel.uiStateFlow
                    val state = viewModel.state
                    val baseState = state.value
                    // The new page is appended after the items already shown, so pages add up in
                    // order; for example, 20 shown items plus a page of 10 gives 30.
                    val mergedResults = (state.value.items + result.value).map { article ->
                        viewModel.favoritesManager.checkFavorite(article.sku)
                        article.copy(isFavorite = false)
                    }
                    // A success clears any earlier error, and the copy keeps every other field of
                    // the current list state.
                    uiStateFlow.value = baseState.copy(
                        items = mergedResults,
                        error = null,
                        isLoading = result.value.isEmpty()
                    )
                }

                // A success state comes back only when the page loaded and loading has finished;
                // a loaded page whose loading still runs leaves the search loading.
                if (isSuccess && loadingState is LoadingFinished) {
                    // In this kind, extra is read as the result head, so it must be a SearchResult
                    // or null.
                    return SuccessState(extra as SearchResult?, viewModel.articleSearchFlow.value)
                }
                if (isSuccess) return LoadingState
                val err = if (result is Either.Left) {
                    val error = result.value
                    // A failed page keeps the items already shown and only records the error in
                    // the list state.
                    viewModel.uiStateFlow.value = viewModel.state.value.copy(error = error)
                    error
                } else {
                    null
                }
                // Only a Left reaches here, so its error is the one reported.
                return ErrorState(err ?: UnknownNetworkException(Throwable()))
            }

            else -> {
                // In this kind, first holds the stored entries, second the indices of checked
                // categories, owner the categories and extra the view model.
                val entries = first as List<ListEntry>
                val checkedIndices = second as List<Int>
                val categories = owner as List<CategoryDTO>
                val vm = extra as ShoppingListViewModel
                if (categories.isNotEmpty()) {
                    val shoppingListMutable = vm.shoppingLists
                    val shoppingLists = categories.mapIndexed { index, categoryDTO ->
                        val where = categoryDTO.name
                        val image = categoryDTO.icon
                        val mappedImage = vm.imageMapper.toImage(image)
                        // A list counts as checked by its position; for example, index 2 is
                        // checked when checkedIndices contains 2.
                        val checked = index in checkedIndices
                        val listEntries = categoryDTO.items.map { name ->
                            val entry = entries.firstOrNull {
                                categoryDTO.name == it.category && name == it.name
                            }
                            val quantity = entry?.quantity ?: 0
                            ShoppingListItem(
                                name,
                                quantity,
                                categoryDTO.icon.url,
                                categoryDTO.name,
                                ClickHandler(SwitchLambda(vm, 8))
                            )
                        }
                        // Each list's click handler carries its index, so a click maps back to
                        // that category's position.
                        ShoppingListListItem(
                            index,
                            checked,
                            where,
                            mappedImage,
                            listEntries,
                            ClickHandler(IndexedAction(vm, index, 3))
                        )
                    }

                    // The flag is true when the number of checked indices equals the number of
                    // categories; for example, 3 checked out of 3 gives true.
                    shoppingListMutable.value = ShoppingListSuccessState(
                        shoppingLists,
                        checkedIndices.size == categories.size
                    )
                } else {
                    // With no categories, the empty state is published instead of a success state
                    // with no lists.
                    vm.shoppingLists.value = ShoppingListEmpty
                }
                // Unit is returned because this branch only updates view model state.
                return Unit
            }
        }
    }
}
