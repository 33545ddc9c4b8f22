/** Joins the SQLite support classes under the names the DAO files import from `sqlite`. */
package sqlite

/**
 * Only an alias, so any SupportSQLiteStatement passes where Statement is expected.
 */
typealias Statement = androidx.sqlite.db.SupportSQLiteStatement
