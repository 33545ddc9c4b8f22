/*
 * Reads the stored session cookie, or null when none is saved.
 */
package app.account

internal class CookieReader(private val store: CustomerSession) {
  fun read(): String? = store.prefs.getString("COOKIE", null)
}
