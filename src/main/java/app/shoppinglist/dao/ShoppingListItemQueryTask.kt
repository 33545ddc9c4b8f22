/*
 * Runs a pooled read query against the shopping list database and maps the cursor into one of
 * three result shapes chosen by kind. Kind 0 gives the first row as a ListEntry or null, and kind
 * 1 gives the first column of the first row as an Int or null. Any other kind gives every row as a
 * list. ShoppingListDao_Impl.getItems uses kind 2 inside a Room flow, so call() can run many times
 * on the same statement. The DAO supplies the database and the lazily fetched date converter.
 */
package app.shoppinglist.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.time.LocalDateTime
import java.util.concurrent.Callable
import persistence.PooledQuery

internal class ShoppingListItemQueryTask(
    private val dao: ShoppingListDao_Impl,
    private val statement: PooledQuery,
    private val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val cursor = query(
                dao.database,
                statement,
                false
            )
            val _result: ListEntry?
            try {
                // Column indexes are looked up by name on each call, so SELECT * still maps
                // correctly if the table's column order changes. A missing column throws.
                val id = getColumnIndexOrThrow(cursor, "id")
                val text = getColumnIndexOrThrow(cursor, "text")
                val isUserInput = getColumnIndexOrThrow(cursor, "isUserInput")
                val icon = getColumnIndexOrThrow(cursor, "icon")
                val isChecked = getColumnIndexOrThrow(cursor, "isChecked")
                val categoryName = getColumnIndexOrThrow(cursor, "categoryName")
                val sku = getColumnIndexOrThrow(cursor, "sku")
                val quantity = getColumnIndexOrThrow(cursor, "quantity")
                val creationDate = getColumnIndexOrThrow(cursor, "creationDate")
                // Only the first row is read, and any further rows are ignored. An empty result
                // gives null.
                if (cursor.moveToFirst()) {
                    val _tmpId: String
                    _tmpId = cursor.getString(id)
                    val _tmpText: String
                    _tmpText = cursor.getString(text)
                    val _tmpIsUserInput: Boolean
                    // Any nonzero stored value reads as true, which matches the 0 or 1 written by
                    // the DAO's adapters.
                    _tmpIsUserInput = cursor.getInt(isUserInput) != 0
                    val _tmpIcon: String?
                    if (cursor.isNull(icon)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = cursor.getString(icon)
                    }
                    val _tmpIsChecked: Boolean
                    _tmpIsChecked = cursor.getInt(isChecked) != 0
                    val _tmpCategoryName: String
                    _tmpCategoryName = cursor.getString(categoryName)
                    val _tmpSku: String?
                    if (cursor.isNull(sku)) {
                        _tmpSku = null
                    } else {
                        _tmpSku = cursor.getString(sku)
                    }
                    val _tmpQuantity: Int
                    _tmpQuantity = cursor.getInt(quantity)
                    // creationDate is read as a nullable Long, so a NULL column reaches the
                    // converter as null rather than as 0.
                    val _tmpCreationDate: Long?
                    if (cursor.isNull(creationDate)) {
                        _tmpCreationDate = null
                    } else {
                        _tmpCreationDate = cursor.getLong(creationDate)
                    }
                    val _tmp = _tmpCreationDate
                    val _tmpCreationDate_1: LocalDateTime
                    val _converter = dao.clockProvider.value as LocalDateTimeConverter
                    // If the converter gives null, the whole call fails with IllegalStateException
                    // and no entry is built.
                    _tmpCreationDate_1 = _converter.convert(_tmp)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _result =
                        ListEntry(
                            _tmpId,
                            _tmpText,
                            _tmpIsUserInput,
                            _tmpIcon,
                            _tmpIsChecked,
                            _tmpCategoryName,
                            _tmpSku,
                            _tmpQuantity,
                            _tmpCreationDate_1
                        )
                } else {
                    _result = null
                }
            } finally {
                cursor.close()
                // Releasing in finally returns the statement to the pool even when mapping throws.
                // After this the task cannot be run again.
                statement.release()
            }
            _result
        }
        // Reads column 0 of the first row. An empty result and a NULL value both give null.
        1 -> {
            val cursor = query(
                dao.database,
                statement,
                false
            )
            try {
                val _result: Int?
                if (cursor.moveToFirst()) {
                    if (cursor.isNull(0)) {
                        _result = null
                    } else {
                        _result = cursor.getInt(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                // Only the cursor is closed here; the statement stays acquired for finalize.
                cursor.close()
            }
        }
        else -> {
            val cursor = query(
                dao.database,
                statement,
                false
            )
            try {
                val id = getColumnIndexOrThrow(cursor, "id")
                val text = getColumnIndexOrThrow(cursor, "text")
                val isUserInput = getColumnIndexOrThrow(cursor, "isUserInput")
                val icon = getColumnIndexOrThrow(cursor, "icon")
                val isChecked = getColumnIndexOrThrow(cursor, "isChecked")
                val categoryName = getColumnIndexOrThrow(cursor, "categoryName")
                val sku = getColumnIndexOrThrow(cursor, "sku")
                val quantity = getColumnIndexOrThrow(cursor, "quantity")
                val creationDate = getColumnIndexOrThrow(cursor, "creationDate")
                // Sized from the cursor's row count, so the list does not grow while it fills.
                val _result = ArrayList<ListEntry>(cursor.count)
                // Starting before the first row, moveToNext visits each row once. An empty table
                // yields an empty list, not null.
                while (cursor.moveToNext()) {
                    val _item: ListEntry
                    val _tmpId: String
                    _tmpId = cursor.getString(id)
                    val _tmpText: String
                    _tmpText = cursor.getString(text)
                    val _tmpIsUserInput: Boolean
                    _tmpIsUserInput = cursor.getInt(isUserInput) != 0
                    val _tmpIcon: String?
                    if (cursor.isNull(icon)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = cursor.getString(icon)
                    }
                    val _tmpIsChecked: Boolean
                    _tmpIsChecked = cursor.getInt(isChecked) != 0
                    val _tmpCategoryName: String
                    _tmpCategoryName = cursor.getString(categoryName)
                    val _tmpSku: String?
                    if (cursor.isNull(sku)) {
                        _tmpSku = null
                    } else {
                        _tmpSku = cursor.getString(sku)
                    }
                    val _tmpQuantity: Int
                    _tmpQuantity = cursor.getInt(quantity)
                    val _tmpCreationDate: Long?
                    if (cursor.isNull(creationDate)) {
                        _tmpCreationDate = null
                    } else {
                        _tmpCreationDate = cursor.getLong(creationDate)
                    }
                    val _tmp = _tmpCreationDate
                    val _tmpCreationDate_1: LocalDateTime
                    // The converter is read through the lazy on each row but is created only once.
                    val _converter = dao.clockProvider.value as LocalDateTimeConverter
                    _tmpCreationDate_1 = _converter.convert(_tmp)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _item =
                        ListEntry(
                            _tmpId,
                            _tmpText,
                            _tmpIsUserInput,
                            _tmpIcon,
                            _tmpIsChecked,
                            _tmpCategoryName,
                            _tmpSku,
                            _tmpQuantity,
                            _tmpCreationDate_1
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                cursor.close()
            }
        }
    }

    // Kind 0 releases its statement right after the query; kinds 1 and 2 release it here.
    protected fun finalize() {
        when (kind) {
            1, 2 -> statement.release()
        }
    }
}
