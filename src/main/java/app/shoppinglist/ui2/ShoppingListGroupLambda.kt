/*
 * Captures group position values and a callback into a parameterless composable that renders
 * ShoppingListGroupItem.
 */
package app.shoppinglist.ui2

import androidx.compose.runtime.Composable
import shoppinglistui.ShoppingListGroupItem

internal fun ShoppingListGroupLambda(
	section: Int,
	index: Int,
	offset: Long,
	scope: () -> Unit
): @Composable () -> Unit = {
	ShoppingListGroupItem(
		section,
		index,
		offset,
		scope)
}
