package app.shoppinglist.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the stored shopping list config (categories and suggestions) inside a launched coroutine.
 */
class ObserveItemsLambda(
    private val viewModel: ShoppingListViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.configRepository.loadConfig()
    }
}
