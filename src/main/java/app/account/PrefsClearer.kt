/*
 * Synchronously wipes every session preference, then marks the session logged out.
 */
package app.account

import androidx.core.content.edit

internal class PrefsClearer(
  private val store: CustomerSession,
) {
  fun clear() {
    store.prefs.edit(commit = true) {
      clear()
    }
    store.loggedIn.value = false
  }
}
