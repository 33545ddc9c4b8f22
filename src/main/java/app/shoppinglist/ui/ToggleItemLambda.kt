/*
 * Coroutine block that saves the given entry with its checked flag flipped. The flip is based on
 * the snapshot captured when checkItem launched it.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class ToggleItemLambda(
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only isChecked flips; every other field is copied unchanged.
        val updated = item.copy(isChecked = !item.isChecked)
        viewModel.repository.updateItem(updated)
    }
}
