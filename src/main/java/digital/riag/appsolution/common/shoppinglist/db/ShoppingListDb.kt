package digital.riag.appsolution.common.shoppinglist.db

import androidx.room.RoomDatabase
import app.shoppinglist.dao.LocalDateTimeConverter
import app.shoppinglist.dao.ShoppingListDao

abstract class ShoppingListDb : RoomDatabase() {

  /**
   * Room supplies the implementation; the returned DAO shares this database's connection and
   * transactions.
   */
  abstract fun shoppingListDao(): ShoppingListDao

  companion object {

    /** The type converter the database builder must be given for the DAO's dates. */
    val typeConverter = LocalDateTimeConverter()
  }

}
