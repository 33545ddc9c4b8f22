/*
 * Deletes shopping list rows by id only. Every other field of the passed ListEntry is ignored, so
 * a stale copy of an entry still removes its row.
 */
package app.shoppinglist.dao

import persistence.Database
import persistence.DeleteOrUpdateAdapter
import sqlite.Statement

internal class ShoppingListItemDeleteAdapter(database: Database) :
    DeleteOrUpdateAdapter<ListEntry>(database) {
    override fun createQuery(): String = "DELETE FROM `shoppinglistitems` WHERE `id` = ?"

    override fun bind(statement: Statement, entity: ListEntry) {
        statement.bindString(1, entity.id)
    }
}
