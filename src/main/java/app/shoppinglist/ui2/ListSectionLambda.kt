/*
 * Wraps list rows as lazy-list item content, casting the generic row to the type each composable
 * needs.
 */
package app.shoppinglist.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.shoppinglist.ui.Title as HeaderRow
import app.shoppinglist.ui.CollapseCheckedHeader as InfoRow
import app.shoppinglist.ui.ListRow
import shoppinglistui.ShoppingListRowItem
import shoppinglistui.ShoppingListSectionHeader

/**
 * The cast throws if the row is not a HeaderRow, so the caller must pick the lambda that matches
 * the row type.
 */
internal fun ListSectionLambda(state: ListRow): @Composable LazyItemScope.() -> Unit =
{
	ShoppingListSectionHeader(state as HeaderRow)
}

/**
 * The same rule applies to InfoRow rows.
 */
internal fun ListSectionLambda2(state: ListRow): @Composable LazyItemScope.() -> Unit =
{
	ShoppingListRowItem(state as InfoRow)
}
