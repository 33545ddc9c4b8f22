package app.shoppinglist.repository

import app.session.ConfigRepository
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.dao.ShoppingListDao

/** The shopping list's entries, kept in the database through [dao]. */
class ShoppingListRepository(val dao: ShoppingListDao, val configRepository: ConfigRepository) {
    fun getItems() = dao.getItems()

    suspend fun addItem(item: ListEntry) = dao.insertItems(item)

    suspend fun updateItem(item: ListEntry) = dao.updateItems(item)

    suspend fun deleteItem(item: ListEntry) = dao.deleteItems(item)
}
