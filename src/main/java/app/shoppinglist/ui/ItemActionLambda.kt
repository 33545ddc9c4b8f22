/*
 * Runs an action on a captured entry, chosen by kind: 0 and 2 dismiss it, and 1 and 3 check it;
 * any other kind logs an add-product event and adds the entry asynchronously through AddItemLambda
 * in the view model's scope.
 */
package app.shoppinglist.ui

import androidx.lifecycle.viewModelScope
import app.analytics.FilterAction as AnalyticsEvents
import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.launch
import util.ViewBindings

// kind selects the action run for the item.
class ItemActionLambda(
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry,
    private val kind: Int
): () -> Unit {
    /**
     * Kind 4 reaches the else branch, so this constructor builds the add action.
     */
    constructor(item: ListEntry, viewModel: ShoppingListViewModel) : this(viewModel, item, 4)

    override operator fun invoke() {
        when (kind) {
            0 -> ShoppingListViewModel.dismissItem(item, viewModel)
            1 -> viewModel.checkItem(item)
            2 -> ShoppingListViewModel.dismissItem(item, viewModel)
            3 -> viewModel.checkItem(item)
            else -> {
                ViewBindings.logEvent(AnalyticsEvents.AddProduct, "shoppinglist", "shoppinglist", "fromUserInput", item.text, item.id)
                viewModel.viewModelScope.launch(block = AddItemLambda(viewModel, item))
            }
        }
    }
}
