package app.shoppinglist

import app.shoppinglist.dao.ListEntry
import java.util.UUID
import params.ShoppingListParams
import app.cart.QuantityChange
import util.quantityChangeAction
import util.trackAction

/**
 * Moves one category between list index 0 and 1: adds an entry on 0 to 1, deletes on 1 to 0,
 * otherwise updates the stored list index.
 */
class ShoppingListSyncJob(
    private val params: ShoppingListParams,
    private val targetIndex: Int,
    private val viewModel: ShoppingListViewModel
) {
    suspend operator fun invoke() {

        // A new entry gets a random UUID and starts as not favorite; categoryId and icon are what
        // the delete and update branches match on.
        if (params.shoppingList == 0 && targetIndex == 1) {
            viewModel.shoppingListRepo.addEntry(
                ListEntry(
                    id = UUID.randomUUID().toString(),
                    categoryId = params.categoryId,
                    isFavorite = false,
                    name = params.name,
                    icon = params.icon
                )
            )
        } else if (params.shoppingList == 1 && targetIndex == 0) {
            viewModel.shoppingListRepo.deleteByCategory(
                category = params.categoryId,
                type = params.icon
            )
        } else {
            viewModel.shoppingListRepo.updateShoppingList(
                shoppingList = targetIndex,
                category = params.categoryId,
                type = params.icon
            )
        }

        // Moving to a higher index is tracked as Increase, anything else (including an equal
        // index) as Decrease; no event is sent when the action resolves to null.
        quantityChangeAction(
            params.shoppingList,
            if (params.shoppingList < targetIndex)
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
