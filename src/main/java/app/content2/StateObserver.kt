package app.content2

import app.content.ContentPage
import shoppinglist.ShoppingListCollector

class StateObserver(
    private val viewModel: ContentPageViewModel,
    private val state: ContentPage,
) {
    suspend fun observe() {
        // Collects until the calling coroutine is cancelled, so this call only returns on
        // cancellation.
        viewModel.shoppingListRepository.shoppingListFlow().collect(ShoppingListCollector(7, state, viewModel))
    }
}
