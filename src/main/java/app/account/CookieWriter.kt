package app.account

import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CookieWriter(
  private val store: CustomerSession,
  private val cookie: String?,
) {
  suspend fun write() {
    // The null cookie is written first; the clear below then removes it with everything else.
    store.prefs.edit(commit = true) {
      putString("COOKIE", cookie)
    }
    // A missing cookie means the session ended, so all stored account data is wiped.
    if (cookie == null) {
      // The clear's blocking commit runs on the IO dispatcher.
      withContext(Dispatchers.IO) {
        PrefsClearer(store).clear()
      }
    }
  }
}
