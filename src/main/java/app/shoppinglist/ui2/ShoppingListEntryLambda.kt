/*
 * Wraps the two entry composables as parameterless composable lambdas that capture the state,
 * modifier, selection and both actions.
 */
package app.shoppinglist.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shoppinglist.ui.Entry
import shoppinglistui.ShoppingListEntry
import shoppinglistui.ShoppingListEntryContent

/**
 * Passes the arguments by position in ShoppingListEntry's order, with the modifier second.
 */
internal fun ShoppingListEntryLambda(
	state: Entry,
	modifier: Modifier,
	selected: Boolean,
	onPrimaryAction: () -> Unit,
	onSecondaryAction: () -> Unit,
): @Composable () -> Unit = {
	ShoppingListEntry(
		state,
		modifier,
		selected,
		onPrimaryAction,
		onSecondaryAction)
}

/**
 * Takes the same inputs but calls ShoppingListEntryContent, whose order puts the modifier last.
 */
internal fun ShoppingListEntryLambda2(
	state: Entry,
	modifier: Modifier,
	selected: Boolean,
	onPrimaryAction: () -> Unit,
	onSecondaryAction: () -> Unit,
): @Composable () -> Unit = {
	ShoppingListEntryContent(
		state,
		selected,
		onPrimaryAction,
		onSecondaryAction,
		modifier)
}
