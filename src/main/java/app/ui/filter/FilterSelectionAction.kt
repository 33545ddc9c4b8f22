/*
 * Click callback that sends onTermClick a pair of the facet's key and the term's term value,
 * whatever the index.
 */
package app.ui.filter

import app.articles.model.Facet
import app.articles.model.Term

class FilterSelectionAction(
    private val state: FilterListConfig,
    private val term: Facet,
    private val event: Term,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> state.onTermClick(term.key to event.term)
            else -> state.onTermClick(term.key to event.term)
        }
    }
}
