package app.shoppinglist.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the view model's items observer inside a launched coroutine.
 */
class ObserveItemsLambda(
    private val viewModel: ShoppingListViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.itemsObserver.observe()
    }
}
