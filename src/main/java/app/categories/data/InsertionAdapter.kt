package app.categories.data

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.time.ZoneOffset

/** Writes category rows; the items go in as JSON, the date as UTC epoch milliseconds. */
class InsertionAdapter(database: RoomDatabase, private val dao: CategoryDaoImpl) : EntityInsertionAdapter<CategoryRow>(database) {
    /**
     * OR REPLACE: a row clashing with a stored row's unique key overwrites that row instead of
     * failing the insert.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Categories` (`name`,`items`,`creationDate`,`icon_url`,`icon_resizable`,`icon_contentDescription`,`icon_width`,`icon_height`) VALUES (?,?,?,?,?,?,?,?)"

    @Suppress("UNCHECKED_CAST")
    override fun bind(statement: SupportSQLiteStatement, entity: CategoryRow) {
        statement.bindString(1, entity.name)
        // The unchecked cast assumes items holds only strings; they are stored as one JSON array
        // text.
        statement.bindString(2, (dao.converters.value as CategoryConverters).listAdapter.toJson(entity.items as List<String>))
        // The LocalDateTime is read as UTC wall-clock time, so reading it back must use UTC too or
        // the time shifts.
        statement.bindLong(3, entity.creationDate.toInstant(ZoneOffset.UTC).toEpochMilli())
        statement.bindString(4, entity.icon.url)
        // SQLite has no boolean type: true binds 1, false 0.
        statement.bindLong(5, if (entity.icon.resizable) 1 else 0)
        // Absent optional icon fields bind SQL NULL.
        entity.icon.contentDescription?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
        entity.icon.width?.let { statement.bindLong(7, it.toLong()) } ?: statement.bindNull(7)
        entity.icon.height?.let { statement.bindLong(8, it.toLong()) } ?: statement.bindNull(8)
    }
}
