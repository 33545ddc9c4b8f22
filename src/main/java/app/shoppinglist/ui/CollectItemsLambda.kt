/*
 * Suspend block that collects the repository's items into an ItemCollector built with the view
 * model and 6.
 */
package app.shoppinglist.ui

import collectors.ItemCollector
import kotlinx.coroutines.CoroutineScope

class CollectItemsLambda(
    private val viewModel: ShoppingListViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getItems().collect(ItemCollector(viewModel, 6))
    }
}
