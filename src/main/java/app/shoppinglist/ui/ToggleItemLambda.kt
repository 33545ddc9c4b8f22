package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class ToggleItemLambda(
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Only done flips; every other field is copied unchanged.
        val updated = item.copy(done = !item.done)
        viewModel.repository.updateItem(updated)
    }
}
