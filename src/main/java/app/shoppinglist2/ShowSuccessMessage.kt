/*
 * Emits a snackbar message on the view model's message flow, built from a localized success string
 * containing the item's name.
 */
package app.shoppinglist2

import at.penny.app.R
import app.shoppinglist.model.SearchItem as ShoppingItemInput

class ShowSuccessMessage(
    private val viewModel: ShoppingListViewModel,
    private val item: ShoppingItemInput,
) {
    suspend operator fun invoke() {
        viewModel.messages.emit(
            ShowSnackMessage(
                viewModel.application.getString(R.string.ShoppingList_InfoText_Success, item.name),
            ),
        )
    }
}
