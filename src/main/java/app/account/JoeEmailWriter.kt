/*
 * Synchronously commits an email and its signature together into the session preferences.
 */
package app.account

import androidx.core.content.edit

internal class JoeEmailWriter(
  private val store: CustomerSession,
  private val email: String,
  private val signature: String,
) {
  fun write() {
    store.prefs.edit(commit = true) {
      putString("JOE_EMAIL", email)
      putString("JOE_EMAIL_SIGNATURE", signature)
    }
  }
}
