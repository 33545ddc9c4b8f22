package app.shoppinglist.repository

import app.article4.Article
import app.cart.QuantityChange
import app.session.ConfigRepository
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.dao.ShoppingListDao
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The shopping list's entries, kept in the database through [dao]. */
class ShoppingListRepository(val dao: ShoppingListDao, val configRepository: ConfigRepository) {
    /**
     * The reads below take only the first emission, which is the table as it stands at call time.
     */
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

    /** How many of the article [sku] the open entries hold. */
    fun getItemCount(sku: String): Flow<Int> =
        getItems().map { entries -> entries.filter { it.sku == sku && !it.isChecked }.sumOf { it.quantity } }

    /**
     * Steps the article's open entry by [action]: an increase adds the article under [category]
     * when it has no entry yet; a decrease from 1, or a delete, removes the entry.
     */
    suspend fun changeQuantity(article: Article, category: String, action: QuantityChange) {
        // Only an unchecked entry of the sku is changed. Checked entries of the same article stay
        // as they are.
        val entry = getItems().first().firstOrNull { it.sku == article.sku && !it.isChecked }
        when {
            // A decrease or delete with no open entry does nothing.
            entry == null -> if (action == QuantityChange.Increase) {
                // The new entry gets a random UUID as its id, quantity 1 from the ListEntry
                // default, and is marked as not typed by the user.
                addItem(ListEntry(UUID.randomUUID().toString(), article.name, false, article.image?.url, categoryName = category, sku = article.sku))
            }
            // For example, quantity 2 becomes 3.
            action == QuantityChange.Increase -> updateItem(entry.copy(quantity = entry.quantity + 1))
            // For example, 3 becomes 2. At 1 it falls through to else, and the entry is deleted.
            action == QuantityChange.Decrease && entry.quantity > 1 -> updateItem(entry.copy(quantity = entry.quantity - 1))
            else -> deleteItem(entry)
        }
    }
}
