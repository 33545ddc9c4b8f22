/*
 * Implements CategoryDao on a Room database: reads run through CoroutinesRoom.execute with a
 * CategoriesQueryCallable whose kind picks the row mapping, and the bulk replace runs
 * CategoriesInsertTransaction inside withTransaction.
 */
package app.categories.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.shoppinglist.dao.ProviderLambda
import app.util2.SynchronizedLazy
import digital.riag.appsolution.shoppinglist.db.categories.CategoriesDb_Impl
import java.time.LocalDateTime
import persistence.Database

class CategoryDaoImpl(
    __db: CategoriesDb_Impl,
) : CategoryDao {
    val database: Database

    val converters: SynchronizedLazy<*>

    val insertionAdapter: InsertionAdapter

    val deleteAdapter: DeleteAdapter

    init {
        this.converters = SynchronizedLazy(ProviderLambda(__db, 1))
        this.database = __db
        this.insertionAdapter = InsertionAdapter(__db, this)
        this.deleteAdapter = DeleteAdapter(__db)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<CategoryRow> {
        // No bind arguments; the callable releases the query after reading, and false tells Room
        // not to wrap the read in a transaction.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `Categories`", 0)
        return CoroutinesRoom.execute(database, false, null, CategoriesQueryCallable(this, query, 1)) as List<CategoryRow>
    }

    override suspend fun getTimestamp(): LocalDateTime? {
        // Yields the earliest creation date, or null when the table is empty.
        val query = RoomSQLiteQuery.acquire("SELECT MIN(`creationDate`) FROM `Categories`", 0)
        return CoroutinesRoom.execute(database, false, null, CategoriesQueryCallable(this, query, 0)) as LocalDateTime?
    }

    /**
     * Delete and insert share one transaction, so if either fails both are rolled back; the input
     * is first copied into a new mutable list.
     */
    override suspend fun transactionInsertAll(categories: List<CategoryRow>) =
        database.withTransaction(CategoriesInsertTransaction(this, categories.toMutableList()))

    companion object {
        const val version = 0
    }
}
