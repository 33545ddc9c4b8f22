/*
 * Performs one batched write of the given entries for ShoppingListDao_Impl: operation 0 deletes, 1
 * inserts and any other value updates. Each path wraps its adapter call in its own transaction.
 * setTransactionSuccessful runs only if the adapter returns normally. If the adapter throws,
 * endTransaction in finally still closes the transaction without that mark, and the whole batch
 * rolls back.
 */
package app.shoppinglist.dao

import java.util.concurrent.Callable

internal class ShoppingListItemWriteTask(
    private val dao: ShoppingListDao_Impl,
    private val entities: Array<out ListEntry>,
    private val operation: Int,
) : Callable<Unit> {
    override fun call() {
        when (operation) {
            0 -> {
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.deleteAdapter.handleMultiple(entities)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.insertAdapter.insert(entities)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.updateAdapter.handleMultiple(entities)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
