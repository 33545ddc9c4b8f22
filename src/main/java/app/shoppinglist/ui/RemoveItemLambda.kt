/*
 * Suspend block, run on a coroutine scope, that deletes the captured entry through the view
 * model's repository.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class RemoveItemLambda(
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.deleteItem(item)
    }
}
