package digital.riag.appsolution.common.shoppinglist.db

import androidx.room.RoomDatabase
import database.DatabaseVersionInfo
import migration.ShoppingListDbMigrationHelper
import shoppinglist.ShoppingListConverters
import app.shoppinglist.dao.ShoppingListDao

abstract class ShoppingListDb : RoomDatabase() {

  /**
   * Room supplies the implementation; the returned DAO shares this database's connection and
   * transactions.
   */
  abstract fun shoppingListDao(): ShoppingListDao

  companion object {

    /**
     * Kept separate from the schema version passed to the open helper, which is 1 in the
     * implementation.
     */
    val databaseVersionInfo = DatabaseVersionInfo(28, 0)

    val typeConverter = ShoppingListConverters()

    val migrationHelper = ShoppingListDbMigrationHelper(4)
  }

}
