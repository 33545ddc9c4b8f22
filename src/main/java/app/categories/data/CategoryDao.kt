package app.categories.data

import java.time.LocalDateTime

/** Room DAO of the cached shopping list categories. */
interface CategoryDao {
    /**
     * Every stored category row; nothing here filters by name or creationDate.
     */
    suspend fun getAll(): List<CategoryRow>

    /** When the stored categories were written, or null when none are stored. */
    suspend fun getTimestamp(): LocalDateTime?

    /** Replaces all stored categories with [categories] in one transaction. */
    suspend fun transactionInsertAll(categories: List<CategoryRow>)
}
