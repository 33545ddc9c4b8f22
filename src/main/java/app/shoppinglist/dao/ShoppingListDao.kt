package app.shoppinglist.dao

import kotlinx.coroutines.flow.Flow

/** Room DAO of the shopping list entries. */
interface ShoppingListDao {
    /**
     * Each call takes any number of entries, so callers can pass one or many.
     */
    suspend fun insertItems(vararg entries: ListEntry)

    suspend fun deleteItems(vararg entries: ListEntry)

    suspend fun updateItems(vararg entries: ListEntry)

    /** All entries, emitted again whenever the table changes. */
    fun getItems(): Flow<List<ListEntry>>
}
