/*
 * Builds undo handlers that put removed entries back through the view model's restoreItems.
 */
package app.shoppinglist.ui2

import app.shoppinglist.ui.ShoppingListViewModel
import app.shoppinglist.dao.ListEntry
import util.ViewBindings.logEvent as traceUserInput
import app.analytics.FilterAction

/**
 * Used by BulkItemsAction and logged as user input.
 */
internal fun RestoreAllItemsAction(viewModel: ShoppingListViewModel, items: List<ListEntry>): () -> Unit =
{
	traceUserInput(FilterAction.RestoreAllItems, "shoppinglist", "shoppinglist", "fromUserInput")
	viewModel.restoreItems(items)
}

/**
 * Restores without logging and is used by BulkItemsAction2 for the checked items.
 */
internal fun RestoreAllItemsAction2(viewModel: ShoppingListViewModel, items: List<ListEntry>): () -> Unit =
{
	viewModel.restoreItems(items)
}
