/*
 * Wires the categories Room database to its `Categories` table. Room asks it for an open helper
 * built around `CategoriesDbOpenDelegate` and for an invalidation tracker that watches only
 * `Categories`. It also asks for the converter classes the DAO needs. The DAO is built once, on
 * first request, and shared from then on. `clearAllTables` empties the table in one transaction,
 * then checkpoints and compacts the file.
 */
package digital.riag.appsolution.shoppinglist.db.categories

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.categories.data.CategoriesDbOpenDelegate
import app.categories.data.CategoryConverters
import app.categories.data.CategoryDao
import app.categories.data.CategoryDaoImpl

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class CategoriesDb_Impl : CategoriesDb() {
  /**
   * Built on the first `categoriesDao()` call and then reused, so every caller shares one DAO
   * bound to this database.
   */
  private val _categoriesDao: Lazy<CategoryDao> = lazy {
    CategoryDaoImpl(this)
  }

  /**
   * With no shadow tables and no views, a write marks only `Categories` as changed for observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Categories")
  }

  public override fun clearAllTables() {
    // Room rejects this call on the main thread, because the delete, checkpoint and VACUUM below
    // block on disk I/O.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Running the delete inside a transaction makes the wipe all-or-nothing and lets the tracker
      // notify observers once the transaction ends.
      _db.execSQL("DELETE FROM `Categories`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs only after the transaction has ended, so the deleted rows are moved
      // out of the write-ahead log. VACUUM is skipped if a caller's outer transaction is still
      // open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Room checks the two hash strings against the ones stored in the opened file to detect a
    // schema mismatch. The delegate creates the schema and checks it.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, CategoriesDbOpenDelegate(this), "1e46555c5674339437a2c19e2a0f94ca", "171dd66b3186a852cd0c9fe53cdbd838")
    val _helperConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // backs the helper.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfig)
    return _helper
  }

  /**
   * No auto-migrations exist, so any schema change relies on migrations passed in through the
   * configuration.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = arrayListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = hashSetOf()
    return _autoMigrationSpecsSet
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Declares that `CategoryDao` depends on `CategoryConverters`, so Room provides that converter
    // when it builds the DAO.
    _typeConvertersMap[CategoryDao::class.java] = listOf<Class<*>>(CategoryConverters::class.java)
    return _typeConvertersMap
  }

  public override fun categoriesDao(): CategoryDao = _categoriesDao.value
}
