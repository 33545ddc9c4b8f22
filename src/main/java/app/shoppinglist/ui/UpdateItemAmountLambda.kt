/*
 * Coroutine block that applies a new quantity. An amount of zero or less deletes the entry.
 * Otherwise it saves the entry unchecked with that quantity, so amount 3 on a checked entry moves
 * it back to the open items.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class UpdateItemAmountLambda(
    private val amount: Int,
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (amount <= 0) {
            viewModel.repository.deleteItem(item)
        } else {
            viewModel.repository.updateItem(item.copy(isChecked = false, quantity = amount))
        }
    }
}
