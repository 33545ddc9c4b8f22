/** Joins Room runtime classes under the names the DAO files import from `persistence`. */
package persistence

/**
 * Aliases only; the DAO code uses Room's classes through these names.
 */
typealias Database = androidx.room.RoomDatabase
typealias InsertAdapter<T> = androidx.room.EntityInsertionAdapter<T>
typealias DeleteOrUpdateAdapter<T> = androidx.room.EntityDeletionOrUpdateAdapter<T>
typealias PooledQuery = androidx.room.RoomSQLiteQuery
