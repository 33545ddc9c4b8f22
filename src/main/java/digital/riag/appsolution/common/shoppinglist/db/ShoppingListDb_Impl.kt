/*
 * Provides the concrete Room database for the shopping list: it builds the SQLite open helper that
 * creates, validates and opens the single shoppinglistitems table, and hands out one lazily built
 * DAO. RoomOpenHelper drives the order: createAllTables on a fresh file, then onCreate, then
 * onValidateSchema to compare the real table with the expected layout, and onOpen last, where the
 * handle is stored and change tracking starts. The invalidation tracker watches the same table, so
 * DAO observers learn of writes. getRequiredTypeConverters reports that the DAO needs a date
 * converter supplied.
 */
package digital.riag.appsolution.common.shoppinglist.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.shoppinglist.dao.ShoppingListDao
import app.shoppinglist.dao.LocalDateTimeConverter
import app.shoppinglist.dao.ShoppingListDao_Impl

@Suppress(names =
    ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments"])
public class ShoppingListDb_Impl : ShoppingListDb() {
  /**
   * Lazy so the DAO is built once, on the first shoppingListDao call, and every caller shares that
   * one instance tied to this database.
   */
  private val _shoppingListDao: Lazy<ShoppingListDao> = lazy {
    ShoppingListDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1 with no migrations; the version and the two hash strings passed after the
    // delegate are what Room checks against the stored schema, so any change to the table must
    // update them together.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column list and nullability must match onValidateSchema exactly, or opening fails
        // validation; id is the only primary key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shoppinglistitems` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `isUserInput` INTEGER NOT NULL, `icon` TEXT, `isChecked` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `sku` TEXT, `quantity` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the schema identity hash in the fixed row 42; INSERT OR REPLACE
        // keeps it a single row, and Room reads it on later opens to detect a changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48e276ee5c8a9d264177e90bdce6284e')")
      }

      // Runs when Room recreates the database destructively; only the data table is dropped, and
      // createAllTables rewrites the master row afterwards.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `shoppinglistitems`")
      }

      // Forwards creation to each registered RoomDatabase.Callback in list order; a null list
      // means none were registered.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored first so queries issued from the callbacks below find an open
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Builds the expected TableInfo from nine columns, no foreign keys and no indices, reads the
      // real table, and fails with both descriptions if they differ; for example, a file whose
      // icon column is NOT NULL would not match, since icon is declared nullable here.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsShoppinglistitems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        // Primary key position 1 marks id as the first and only key column; all others use 0.
        _columnsShoppinglistitems.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("isUserInput", TableInfo.Column("isUserInput", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("categoryName", TableInfo.Column("categoryName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("sku", TableInfo.Column("sku", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppinglistitems.put("creationDate", TableInfo.Column("creationDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShoppinglistitems: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesShoppinglistitems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShoppinglistitems: TableInfo = TableInfo("shoppinglistitems",
            _columnsShoppinglistitems, _foreignKeysShoppinglistitems, _indicesShoppinglistitems)
        val _existingShoppinglistitems: TableInfo = TableInfo.read(db, "shoppinglistitems")
        if (!_infoShoppinglistitems.equals(_existingShoppinglistitems)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |shoppinglistitems(app.shoppinglist.dao.ListEntry).
              | Expected:
              |""".trimMargin() + _infoShoppinglistitems + """
              |
              | Found:
              |""".trimMargin() + _existingShoppinglistitems)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "48e276ee5c8a9d264177e90bdce6284e", "6ab29d47d73025380376e5972f0caff7")
    // The database file name comes from the Room configuration; a null name gives an in-memory
    // database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No views or shadow tables, so both maps are empty and only shoppinglistitems is tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    return InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
        "shoppinglistitems")
  }

  /**
   * Must run off the main thread; deletes every row inside a transaction, then checkpoints the
   * write-ahead log and vacuums to reclaim space, skipping VACUUM while an outer transaction is
   * still open because SQLite refuses VACUUM inside one.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `shoppinglistitems`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No automatic migrations exist, so both this list and the spec set are empty.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Tells Room that ShoppingListDao needs LocalDateTimeConverter supplied or created before
    // the DAO is built.
    _typeConvertersMap.put(ShoppingListDao::class.java, listOf(LocalDateTimeConverter::class.java))
    return _typeConvertersMap
  }

  public override fun shoppingListDao(): ShoppingListDao = _shoppingListDao.value
}
