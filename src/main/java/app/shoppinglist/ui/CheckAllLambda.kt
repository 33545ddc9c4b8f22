/*
 * Suspend block that reads the view model's current item state, marks each entry checked, and
 * saves all of them in one DAO update.
 */
package app.shoppinglist.ui

import kotlinx.coroutines.CoroutineScope

class CheckAllLambda(
    private val viewModel: ShoppingListViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val checkedItems = viewModel.itemsState.value.map { it.copy(isChecked = true) }
        repository.dao.updateItems(*checkedItems.toTypedArray())
    }
}
