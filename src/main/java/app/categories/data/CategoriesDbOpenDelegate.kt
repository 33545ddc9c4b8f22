package app.categories.data

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import digital.riag.appsolution.shoppinglist.db.categories.CategoriesDb

/** Creates, opens and validates the Categories table of the categories database (schema version 1). */
class CategoriesDbOpenDelegate(private val database: CategoriesDb) : RoomOpenHelper.Delegate(1) {
    /**
     * These must match the CREATE statement below column for column. Position 1 marks name as the
     * primary key, and validation compares the table on disk against this list.
     */
    private val columns = listOf(
        TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("icon_resizable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("icon_contentDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("icon_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        TableInfo.Column("icon_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
    )

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // A change to this table must also change the columns list, the schema version and the
        // hash below, or validation fails on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`name` TEXT NOT NULL, `items` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, `icon_resizable` INTEGER NOT NULL, `icon_contentDescription` TEXT, `icon_width` INTEGER, `icon_height` INTEGER, PRIMARY KEY(`name`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room checks this stored identity hash when the database opens, so it must change
        // together with the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e46555c5674339437a2c19e2a0f94ca')")
    }

    /**
     * Only the Categories table is dropped. room_master_table stays.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `Categories`")

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) = database.onOpened(db)

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The empty sets mean no foreign keys and no indices are expected. Any found in the
        // database make validation fail.
        val expected = TableInfo("Categories", columns.associateBy { it.name }, emptySet(), emptySet())
        val found = TableInfo.read(db, "Categories")
        return RoomOpenHelper.ValidationResult(expected == found, "Categories\n Expected:\n$expected\n Found:\n$found")
    }
}
