/*
 * Runs one of two pooled Room queries against the categories table, picked by kind, and returns an
 * untyped result that CategoryDaoImpl casts. Kind 0 reads the first column of the first row as
 * epoch milliseconds and turns it into a UTC LocalDateTime. Any other kind maps every row into a
 * CategoryRow, parsing the items JSON through CategoryConverters and rebuilding the icon from its
 * icon_ columns. Both paths close the cursor and release the pooled query, whether they return or
 * throw, so one query object serves one call.
 */
package app.categories.data

import android.database.Cursor
import androidx.room.util.getColumnIndex
import digital.riag.appsolution.models.response.ImageDTO
import persistence.PooledQuery
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.Callable

/**
 * daoImpl supplies the database and the lazy converters; query is given up by the caller, because
 * both branches release it in their finally blocks.
 */
class CategoriesQueryCallable(
    val daoImpl: CategoryDaoImpl,
    val query: PooledQuery,
    val kind: Int,
) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        val query = this.query
        val daoImpl = this.daoImpl
        // getTimestamp passes 0 and getAll passes 1, so these are the two values the shown DAO
        // sends here.
        when (kind) {
            0 -> {
                val cursor: Cursor = androidx.room.util.query(daoImpl.database, query, false)
                try {
                    if (cursor.moveToFirst()) {
                        // MIN on an empty table still yields one row holding NULL, so that case
                        // returns null here, not through the no-row fallback below. Example:
                        // 86400000 ms becomes 1970-01-02T00:00.
                        val timestamp: Long? = if (cursor.isNull(0)) null else cursor.getLong(0)
                        daoImpl.converters.value as CategoryConverters
                        val localDateTime: LocalDateTime?
                        if (timestamp != null) {
                            localDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
                        } else {
                            localDateTime = null
                        }
                        return localDateTime
                    }
                    return null
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            else -> {
                val database = daoImpl.database
                val converters = daoImpl.converters
                val cursor: Cursor = androidx.room.util.query(database, query, false)
                try {
                    val nameIndex = getColumnIndex(cursor, "name")
                    val itemsIndex = getColumnIndex(cursor, "items")
                    val creationDateIndex = getColumnIndex(cursor, "creationDate")
                    val iconUrlIndex = getColumnIndex(cursor, "icon_url")
                    val iconResizableIndex = getColumnIndex(cursor, "icon_resizable")
                    val iconContentDescriptionIndex = getColumnIndex(cursor, "icon_contentDescription")
                    val iconWidthIndex = getColumnIndex(cursor, "icon_width")
                    val iconHeightIndex = getColumnIndex(cursor, "icon_height")
                    // Capacity is the cursor's row count, so adding every row never has to grow
                    // the list.
                    val list = ArrayList<CategoryRow>(cursor.count)
                    while (cursor.moveToNext()) {
                        val name: String = cursor.getString(nameIndex)
                        val itemsJson: String = cursor.getString(itemsIndex)
                        val converter = converters.value as CategoryConverters
                        // A null from the adapter aborts the whole read with the IOException
                        // thrown below instead of skipping the row, so no partial list is
                        // returned.
                        val items = converter.listAdapter.fromJson(itemsJson) as List<*>?
                        if (items != null) {
                            val iconUrl: String = cursor.getString(iconUrlIndex)
                            val resizable = cursor.getInt(iconResizableIndex) != 0
                            val contentDescription: String? =
                                if (cursor.isNull(iconContentDescriptionIndex)) null else cursor.getString(iconContentDescriptionIndex)
                            val width: Int? = if (cursor.isNull(iconWidthIndex)) null else cursor.getInt(iconWidthIndex)
                            val height: Int? = if (cursor.isNull(iconHeightIndex)) null else cursor.getInt(iconHeightIndex)
                            // The CategoryRow constructor stamps the current time; the stored date
                            // read next overwrites it, so loaded rows keep their saved date.
                            val categoryRow = CategoryRow(name, ImageDTO(iconUrl, resizable, contentDescription, width, height), items)
                            val timestamp: Long? = if (cursor.isNull(creationDateIndex)) null else cursor.getLong(creationDateIndex)
                            converters.value as CategoryConverters
                            val creationDate: LocalDateTime?
                            if (timestamp != null) {
                                creationDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
                            } else {
                                creationDate = null
                            }
                            if (creationDate != null) {
                                categoryRow.creationDate = creationDate
                                list.add(categoryRow)
                            } else {
                                // A NULL creationDate fails the whole list, even though branch 0
                                // accepts a NULL from the MIN query.
                                throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                            }
                        } else {
                            throw IOException()
                        }
                    }
                    return list
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
    }
}
