package app.categories.data

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes all stored categories. */
class DeleteAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM `Categories`"

    /**
     * The statement is shared, so it is released in finally and a failing delete still hands it
     * back for reuse.
     */
    fun deleteAll() {
        val statement = acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            release(statement)
        }
    }
}
