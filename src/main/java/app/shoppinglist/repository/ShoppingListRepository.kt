package app.shoppinglist.repository

import app.session.ConfigRepository
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.dao.ShoppingListDao
import kotlinx.coroutines.flow.first

/** The shopping list's entries, kept in the database through [dao]. */
class ShoppingListRepository(val dao: ShoppingListDao, val configRepository: ConfigRepository) {
    fun getItems() = dao.getItems()

    /** The entry of [text] in [category], if the list holds one. */
    suspend fun findByTextAndCategory(text: String, category: String) =
        getItems().first().firstOrNull { it.text == text && it.categoryName == category }

    /** Removes the entries of the category item [text] of [category]. */
    suspend fun deleteByCategory(category: String, text: String) =
        getItems().first().filter { it.categoryName == category && it.text == text }.forEach { deleteItem(it) }

    /** Sets the quantity of the category item [text] of [category] to [shoppingList]. */
    suspend fun updateShoppingList(shoppingList: Int, category: String, text: String) =
        getItems().first().filter { it.categoryName == category && it.text == text }.forEach { updateItem(it.copy(quantity = shoppingList)) }

    suspend fun addItem(item: ListEntry) = dao.insertItems(item)

    suspend fun updateItem(item: ListEntry) = dao.updateItems(item)

    suspend fun deleteItem(item: ListEntry) = dao.deleteItems(item)
}
