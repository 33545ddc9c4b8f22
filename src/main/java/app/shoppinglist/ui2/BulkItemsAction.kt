/*
 * Builds the click handlers for the list's bulk menu actions. Each handler logs the user input,
 * changes the items through the view model, logs the screen and then calls onDone. The two delete
 * handlers also offer undo by passing the removed items to a restore action.
 */
package app.shoppinglist.ui2

import app.shoppinglist.ui.ShoppingListViewModel
import app.shoppinglist.dao.ListEntry
import analytics.logScreenOpened as traceNavigation
import util.ViewBindings.logEvent as traceUserInput
import app.analytics.FilterAction

/**
 * The items are read before deleteAllItems runs, so the undo count and the restored list match the
 * list as it was at click time.
 */
internal fun BulkItemsAction(viewModel: ShoppingListViewModel, onDone: () -> Unit): () -> Unit =
{
	traceUserInput(FilterAction.DeleteAllItems, "shoppinglist", "shoppinglist", "fromUserInput")
	val items = viewModel.itemsState.value
	viewModel.deleteAllItems()
	traceNavigation("shoppinglist", "shoppinglist")
	viewModel.showUndo(items.size, RestoreAllItemsAction(viewModel, items))
	onDone()
}

/**
 * Only checked entries are deleted and offered for restore. For example, 5 items with 2 checked
 * deletes 2 entries and passes 2 to showUndo.
 */
internal fun BulkItemsAction2(viewModel: ShoppingListViewModel, onDone: () -> Unit): () -> Unit =
{
	traceUserInput(FilterAction.DeleteDoneItems, "shoppinglist", "shoppinglist", "fromUserInput")
	val items = viewModel.itemsState.value
	val checked = items.filter(ListEntry::isChecked)
	viewModel.deleteItems(checked)
	traceNavigation("shoppinglist", "shoppinglist")
	viewModel.showUndo(checked.size, RestoreAllItemsAction2(viewModel, checked))
	onDone()
}

/**
 * Marks every item and offers no undo.
 */
internal fun BulkItemsAction3(viewModel: ShoppingListViewModel, onDone: () -> Unit): () -> Unit =
{
	traceUserInput(FilterAction.MarkAllItems, "shoppinglist", "shoppinglist", "fromUserInput")
	viewModel.markAllItems()
	traceNavigation("shoppinglist", "shoppinglist")
	onDone()
}
