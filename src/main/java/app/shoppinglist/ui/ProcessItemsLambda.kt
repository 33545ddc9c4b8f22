/*
 * Coroutine block, launched by deleteItems, that removes all the given entries through one vararg
 * call on the repository's DAO.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.CoroutineScope

class ProcessItemsLambda(
    private val viewModel: ShoppingListViewModel,
    private val items: List<ListEntry>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.dao.deleteItems(*items.toTypedArray())
    }
}
