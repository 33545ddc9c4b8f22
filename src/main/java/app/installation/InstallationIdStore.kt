package app.installation

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

/** Keeps the id of this installation in [prefs]; the first read makes one and stores it. */
class InstallationIdStore(private val prefs: SharedPreferences) {
    /**
     * Synchronized on this store, so two first reads through it cannot each create and keep a
     * different id. edit applies asynchronously, but the next getString already sees the value.
     */
    @Synchronized
    fun getOrCreate(): String =
        prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit { putString(KEY, it) } }

    private companion object {
        const val KEY = "INSTALLATION_ID"
    }
}
