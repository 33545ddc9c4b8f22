package app.shoppinglist2

import categories.isSpecialCategory
import dao.ListItem
import model.ShoppingItemInput
import java.util.UUID

class UpsertShoppingItem(
    private val viewModel: ShoppingListViewModel,
    private val item: ShoppingItemInput,
    private val quantity: Int,
) {
    // A quantity of 0 removes an existing item; any other quantity updates or creates it.
    suspend operator fun invoke() {
        // An item matches only when both its text and its category match; the note plays no part.
        val existingItem = viewModel.shoppingListRepo.findByTextAndCategory(item.text, item.category)
        if (existingItem != null) {
            if (quantity == 0) {
                viewModel.shoppingListRepo.deleteItem(existingItem)
            } else {
                // Re-adding an item sets it back to unchecked and replaces its quantity rather
                // than adding to it.
                viewModel.shoppingListRepo.updateItem(existingItem.copy(isChecked = false, quantity = quantity))
            }
        } else if (quantity != 0) {
            viewModel.shoppingListRepo.insertItem(
                ListItem(
                    id = UUID.randomUUID().toString(),
                    text = item.text,
                    category = isSpecialCategory(item.category),
                    note = item.note,
                    sectionName = item.category,
                    orderIndex = null,
                    quantity = quantity,
                ),
            )
        }
    }
}
