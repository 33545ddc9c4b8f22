package activities

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Writes a single timestamp value under [key] into the given preferences.
 */
internal class TimestampWriter(
    private val key: String,
    private val timestamp: Long,
) {
    /**
     * Overwrites any earlier value stored under the same key, as a Long.
     */
    fun write(scope: MutablePreferences) {
        scope[longPreferencesKey(key)] = timestamp
    }
}
