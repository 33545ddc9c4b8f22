package app.search

import androidx.compose.runtime.MutableState
import digital.riag.appsolution.articlesearch.presentation.ArticleSearchFragment

/**
 * Search screen callbacks: 0 starts a search, 1 loads results for the current term,
 * any other kind clears the term and the results.
 */
class SearchCallbacks(
    val fragment: ArticleSearchFragment,
    val searchTerm: MutableState<String>,
    val kind: Int
) : () -> Unit {

    /**
     * Secondary constructor fixes kind to 2, which falls into the clearing branch.
     */
    constructor(searchTerm: MutableState<String>, fragment: ArticleSearchFragment) : this(fragment, searchTerm, 2)

    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.search(searchTerm.value)
            // Reads the term at call time rather than at construction, so it always uses the
            // latest typed text.
            1 -> fragment.viewModel.loadPages(searchTerm.value)
            else -> {
                // The term is reset before the results are cleared, so the field empties even if
                // clearing fails.
                searchTerm.value = ""
                fragment.viewModel.clearResults()
            }
        }
    }
}
