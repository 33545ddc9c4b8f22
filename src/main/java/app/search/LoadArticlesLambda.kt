/*
 * Fetches the config and publishes a SuccessState with no head in either outcome. On success it
 * also stores the article search config and clears the results. On failure the config is set to
 * null and the results are left as they are.
 */
package app.search

import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the search configuration and publishes the initial search state.
 */
class LoadArticlesLambda(val viewModel: SearchViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.configRepo.fetchConfig(null)) {
            is Success -> {
                val config = result.value
                viewModel.articleSearchFlow.value = config.articleSearch
                viewModel.searchStateFlow.value = SuccessState(head = null, articleSearch = config.articleSearch)
                // The results are cleared only after the new config and state have been published.
                viewModel.clearResults()
            }
            is Failure -> {
                viewModel.articleSearchFlow.value = null
                viewModel.searchStateFlow.value = SuccessState(head = null, articleSearch = null)
            }
        }
    }
}
