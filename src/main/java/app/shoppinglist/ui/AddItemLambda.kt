/*
 * Suspend block that adds the captured entry via the view model's repository; ItemActionLambda
 * launches it in viewModelScope.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class AddItemLambda(
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.addItem(item)
    }
}
