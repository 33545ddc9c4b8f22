/*
 * Suspend block that calls refresh on the view model's repository DAO.
 */
package app.shoppinglist.ui

import kotlinx.coroutines.CoroutineScope

class RefreshLambda(
    private val viewModel: ShoppingListViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.dao.refresh()
    }
}
