/*
 * Pushes each FilterListState it receives into the fragment's filter list view.
 */
package app.articlefilter.ui

import app.ui.filter.FilterListState

internal class FilterListStateUpdate(
    private val fragment: ArticleFilterFragment,
) {
    suspend fun update(state: FilterListState) {
        fragment.binding().filterList.setFilterListState(state)
    }
}
