/*
 * Applies a new quantity for one item to the repository, matching an existing entry by name and
 * category. Matches are deleted or updated. An unmatched item with a nonzero quantity becomes a
 * new entry with a random UUID and no SKU.
 */
package app.shoppinglist2

import categories.isSpecialCategory
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.model.SearchItem as ShoppingItemInput
import java.util.UUID

class UpsertShoppingItem(
    private val viewModel: ShoppingListViewModel,
    private val item: ShoppingItemInput,
    private val quantity: Int,
) {
    // A quantity of 0 removes an existing item; any other quantity updates or creates it.
    suspend operator fun invoke() {
        val existingItem = viewModel.shoppingListRepo.findByTextAndCategory(item.name, item.category)
        if (existingItem != null) {
            if (quantity == 0) {
                viewModel.shoppingListRepo.deleteItem(existingItem)
            } else {
                // Setting isChecked to false means changing the quantity unticks an entry already
                // checked off.
                viewModel.shoppingListRepo.updateItem(existingItem.copy(isChecked = false, quantity = quantity))
            }
        } else if (quantity != 0) {
            // Only reached with no match and a nonzero quantity; zero with no match writes
            // nothing.
            viewModel.shoppingListRepo.addItem(
                ListEntry(
                    id = UUID.randomUUID().toString(),
                    text = item.name,
                    isUserInput = isSpecialCategory(item.category),
                    icon = item.icon,
                    categoryName = item.category,
                    sku = null,
                    quantity = quantity,
                ),
            )
        }
    }
}
