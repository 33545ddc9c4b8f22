/*
 * Applies one quantity change for a category item to the stored shopping list, then reports it for
 * analytics. The view model builds it with the item, which carries the current quantity, and the
 * new quantity, then runs it in its scope. The job reaches the repository only through the view
 * model's public field. All repository writes finish before the tracking call runs.
 */
package app.shoppinglist

import app.shoppinglist.dao.ListEntry
import java.util.UUID
import app.shoppinglist.model.CategoryItem as ShoppingListParams
import app.cart.QuantityChange
import analytics.quantityEvent as quantityChangeAction
import util.ViewBindings.logEvent as trackAction

/**
 * Sets a category item's quantity on the list: adds its entry on 0 to 1, deletes it on 1 to 0,
 * otherwise updates the stored quantity.
 */
class ShoppingListSyncJob(
    private val params: ShoppingListParams,
    private val targetIndex: Int,
    private val viewModel: ShoppingListViewModel
) {
    suspend operator fun invoke() {

        // Only the exact steps 0 to 1 and 1 to 0 add or remove the entry. Any other pair, such as
        // 2 to 3 or even 0 to 2, goes to the update branch.
        if (params.quantity == 0 && targetIndex == 1) {
            viewModel.shoppingListRepo.addItem(
                ListEntry(
                    id = UUID.randomUUID().toString(),
                    categoryName = params.categoryId,
                    isUserInput = false,
                    text = params.name,
                    icon = params.icon
                )
            )
        } else if (params.quantity == 1 && targetIndex == 0) {
            viewModel.shoppingListRepo.deleteByCategory(
                category = params.categoryId,
                text = params.name
            )
        } else {
            viewModel.shoppingListRepo.updateShoppingList(
                shoppingList = targetIndex,
                category = params.categoryId,
                text = params.name
            )
        }

        // The direction comes from comparing old and new quantities: 1 to 3 gives Increase, and 3
        // to 1 or equal values give Decrease. Tracking happens only when quantityChangeAction
        // returns a non-null action.
        quantityChangeAction(
            params.quantity,
            if (params.quantity < targetIndex)
                QuantityChange.Increase else QuantityChange.Decrease,
        )?.let { filterAction ->
            trackAction(
                filterAction,
                "shoppinglist:categories",
                "shoppinglist:categories",
                "fromCategoryMenu",
                params.categoryId
            )
        }
    }
}
