/*
 * Collects the view model's shopping list items and hands each emission, together with the given
 * page, to a ShoppingListCollector.
 */
package app.content2

import app.content.ContentPage
import shoppinglist.ShoppingListCollector

internal class StateObserver(
    private val viewModel: ContentPageViewModel,
    private val state: ContentPage,
) {
    suspend fun observe() {
        viewModel.shoppingListRepo.getItems().collect(ShoppingListCollector(7, state, viewModel))
    }
}
