package app.shoppinglist.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The DAO's fixed statements, picked by [kind]: 0 deletes a category's entries, 1 the checked
 * entries, 2 all entries, 3 sets an entry's text.
 */
class ShoppingListStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    /**
     * Any kind outside 0 to 2 gets the update. Its first argument is the text and its second the
     * id, in the order of the `?` marks.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `shoppinglistitems` WHERE `categoryName` = ?"
        1 -> "DELETE FROM `shoppinglistitems` WHERE `isChecked` = 1"
        2 -> "DELETE FROM `shoppinglistitems`"
        else -> "UPDATE `shoppinglistitems` SET `text` = ? WHERE `id` = ?"
    }
}
