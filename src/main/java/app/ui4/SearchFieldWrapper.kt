/*
 * Composable lambda that renders the search bar for kind 0 and the search list otherwise, both
 * from the captured state, passing the captured flags with the lowest bit set through
 * updateChangedFlags.
 */
package app.ui4

import androidx.compose.runtime.Composer
import app.logs.UiHelpers
import app.shoppinglist2.SearchUiState
import app.uisupport.UiSupport

internal class SearchFieldWrapper(
    private val state: SearchUiState,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> UiHelpers.searchBar(state, composer, UiSupport.updateChangedFlags(changedFlags or 1))
            else -> UiHelpers.searchList(state, composer, UiSupport.updateChangedFlags(changedFlags or 1))
        }
    }
}
