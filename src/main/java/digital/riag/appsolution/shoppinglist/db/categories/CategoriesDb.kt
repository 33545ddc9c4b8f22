package digital.riag.appsolution.shoppinglist.db.categories

import androidx.room.RoomDatabase
import categorydata.CategoryDao

/**
 * Room database holding the shopping list categories.
 */
abstract class CategoriesDb : RoomDatabase() {
    /**
     * Implemented in CategoriesDb_Impl by a lazily created CategoryDao_Impl.
     */
    abstract fun categoriesDao(): CategoryDao
}
