package app.search

import app.article4.Article
import app.exception.ApiError
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import app.state.ReactiveStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 publishes search states; any other kind merges loaded article pages into the list state.
 */
class ResultCollector(val viewModel: SearchViewModel, val kind: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Stores null when the value is null; any other non-SearchState value throws.
                viewModel.searchStateFlow.value = value as SearchState?
            }
            else -> {
                val result = value as ApiResult<ApiError, List<Article>>
                if (result is Success) {
                    val articles = result.value
                    val uiStateFlow = viewModel.uiStateFlow
                    val state = viewModel.state
                    val baseState = state.value
                    // Same merge as ArticleResultLambda: the page is appended and isFavorite is
                    // always reset to false.
                    val items = (state.value.items + articles).map { article ->
                        ReactiveStore.checkReference(article.sku)
                        article.copy(isFavorite = false)
                    }
                    uiStateFlow.value = baseState.copy(
                        items = items,
                        error = null,
                        isLoading = articles.isEmpty()
                    )
                } else {
                    // Any result that is not a Success is a Failure; the current items are kept
                    // and only the error is set.
                    val error = (result as Failure).error
                    viewModel.uiStateFlow.value = viewModel.state.value.copy(error = error)
                }
            }
        }
    }
}
