/*
 * Implements the shopping list DAO over the shoppinglistitems table. Writes are handed to
 * CoroutinesRoom.execute as ShoppingListItemWriteTask callables, and reads go to
 * CoroutinesRoom.createFlow as a ShoppingListItemQueryTask. The init block builds the adapters
 * that bind a ListEntry's nine columns to SQL parameters. It also sets up a lazily fetched
 * LocalDateTimeConverter, which both the write adapters and the query task use for creationDate.
 * The tasks reach the database, the adapters and the converter through this DAO's public fields,
 * so those fields must stay non-private.
 */
package app.shoppinglist.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import digital.riag.appsolution.common.shoppinglist.db.ShoppingListDb_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import persistence.Database
import persistence.DeleteOrUpdateAdapter
import persistence.InsertAdapter
import sqlite.Statement

internal class ShoppingListDao_Impl(
    db: ShoppingListDb_Impl,
) : ShoppingListDao {
    val database: Database

    /**
     * Fetched through ProviderLambda id 0 on the first read of value, then cached; every reader
     * casts it to LocalDateTimeConverter.
     */
    val clockProvider: Lazy<Any>

    val insertAdapter: InsertAdapter<ListEntry>

    val deleteAdapter: ShoppingListItemDeleteAdapter

    val updateAdapter: DeleteOrUpdateAdapter<ListEntry>

    val deleteByCategoryStatementProvider: ShoppingListStatement

    val deleteCheckedStatementProvider: ShoppingListStatement

    val clearStatementProvider: ShoppingListStatement

    val updateTextStatementProvider: ShoppingListStatement

    init {
        database = db
        clockProvider = lazy(ProviderLambda(db, 0))
        insertAdapter = object : InsertAdapter<ListEntry>(db) {
            // OR REPLACE means that on a constraint conflict the old row is deleted and replaced,
            // rather than the insert failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `shoppinglistitems` (`id`,`text`,`isUserInput`,`icon`,`isChecked`,`categoryName`,`sku`,`quantity`,`creationDate`) VALUES (?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: Statement,
                entity: ListEntry,
            ) {
                // Parameter indexes are 1-based and follow the column list in the query, from id
                // at 1 to creationDate at 9; reordering either side breaks the mapping.
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.text)
                // Booleans are stored as 0 or 1, which the query task reads back with != 0.
                val _tmp: Int = if (entity.isUserInput) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                // Nullable icon and sku get an explicit NULL bind, because a binding method with a
                // String parameter cannot take null.
                val _tmpIcon: String? = entity.icon
                if (_tmpIcon == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpIcon)
                }
                val _tmp_1: Int = if (entity.isChecked) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                statement.bindString(6, entity.categoryName)
                val _tmpSku: String? = entity.sku
                if (_tmpSku == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpSku)
                }
                statement.bindLong(8, entity.quantity.toLong())
                val _tmpCreationDate: Long
                val _converter = clockProvider.value as LocalDateTimeConverter
                // creationDate is stored as epoch milliseconds produced by the converter.
                _tmpCreationDate = _converter.toInstantEpochMilli(entity.creationDate)
                statement.bindLong(9, _tmpCreationDate)
            }
        }
        deleteAdapter = ShoppingListItemDeleteAdapter(db)
        updateAdapter = object : DeleteOrUpdateAdapter<ListEntry>(db) {
            // OR ABORT: a constraint failure aborts this statement and undoes its changes, and the
            // error propagates to the caller.
            override fun createQuery(): String =
                "UPDATE OR ABORT `shoppinglistitems` SET `id` = ?,`text` = ?,`isUserInput` = ?,`icon` = ?,`isChecked` = ?,`categoryName` = ?,`sku` = ?,`quantity` = ?,`creationDate` = ? WHERE `id` = ?"

            override fun bind(
                statement: Statement,
                entity: ListEntry,
            ) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.text)
                val _tmp: Int = if (entity.isUserInput) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                val _tmpIcon: String? = entity.icon
                if (_tmpIcon == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpIcon)
                }
                val _tmp_1: Int = if (entity.isChecked) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                statement.bindString(6, entity.categoryName)
                val _tmpSku: String? = entity.sku
                if (_tmpSku == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpSku)
                }
                statement.bindLong(8, entity.quantity.toLong())
                val _tmpCreationDate: Long
                val _converter = clockProvider.value as LocalDateTimeConverter
                _tmpCreationDate = _converter.toInstantEpochMilli(entity.creationDate)
                statement.bindLong(9, _tmpCreationDate)
                // The tenth parameter matches the row by the same id bound in parameter 1, so an
                // update never changes an id. An entry with no matching row changes nothing.
                statement.bindString(10, entity.id)
            }
        }
        // All four statement holders share the database and are told apart by the ids 0 to 3.
        deleteByCategoryStatementProvider = ShoppingListStatement(db, 0)
        deleteCheckedStatementProvider = ShoppingListStatement(db, 1)
        clearStatementProvider = ShoppingListStatement(db, 2)
        updateTextStatementProvider = ShoppingListStatement(db, 3)
    }

    // Runs directly inside an open transaction, otherwise on the transaction dispatcher.
    override suspend fun insertItems(vararg entries: ListEntry) {
        // Operation 1 selects the insert path in the write task; the methods below pass 0 for
        // delete and 2 for update.
        val callable: Callable<Unit> = ShoppingListItemWriteTask(this, entries, 1)
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun deleteItems(vararg entries: ListEntry) {
        val callable: Callable<Unit> = ShoppingListItemWriteTask(this, entries, 0)
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun updateItems(vararg entries: ListEntry) {
        val callable: Callable<Unit> = ShoppingListItemWriteTask(this, entries, 2)
        CoroutinesRoom.execute(database, true, callable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): Flow<List<ListEntry>> {
        // The statement is taken from Room's pool. For this task kind it is released only in the
        // task's finalize, because the flow reruns the same statement.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM `shoppinglistitems`", 0)
        // The flow reruns the task whenever shoppinglistitems is invalidated, and false runs each
        // read outside a transaction. Kind 2 makes the task return every row as a list.
        return CoroutinesRoom.createFlow(database, false, arrayOf("shoppinglistitems"), ShoppingListItemQueryTask(this, statement, 2)) as Flow<List<ListEntry>>
    }
}
