/*
 * Suspend block that inserts all the captured entries into the DAO in a single call, spreading the
 * list as varargs.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class SaveItemsLambda(
    private val viewModel: ShoppingListViewModel,
    private val items: List<ListEntry>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.dao.insertItems(*items.toTypedArray())
    }
}
