package digital.riag.appsolution.shoppinglist.db.categories

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.categories.data.CategoryDao

/**
 * Room database holding the shopping list categories.
 */
abstract class CategoriesDb : RoomDatabase() {
    /**
     * Implemented in CategoriesDb_Impl by a lazily created CategoryDao_Impl.
     */
    abstract fun categoriesDao(): CategoryDao

    /** Called by the open delegate once the file is open, before any query runs. */
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
