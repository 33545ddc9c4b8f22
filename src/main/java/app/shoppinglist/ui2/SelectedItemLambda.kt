/*
 * Builds the lazy-list content for one entry row, with the selection held in a shared integer
 * state.
 */
package app.shoppinglist.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.shoppinglist.ui.Entry
import app.shoppinglist.ui.ListRow
import shoppinglistui.ShoppingListEntry

/**
 * selected holds the id of the single selected row, or -1 for none. The two callbacks set it to
 * this id or clear it, so selecting one row deselects the one before.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun SelectedItemLambda(
	state: ListRow,
	id: Int,
	selected: MutableIntState): @Composable LazyItemScope.() -> Unit = {
	ShoppingListEntry(
		state as Entry,
		Modifier.animateItemPlacement(),
		id == selected.intValue,
		{ selected.intValue = id },
		{ selected.intValue = -1 })
}
