/*
 * Runs a refresh action at most once per time-to-live, keeping the last refresh time, in epoch
 * milliseconds, in a DataStore under the caller's key.
 */
package activities

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.time.Duration

class TimedRefresher(
    private val dataStore: DataStore<Preferences> )
{
    suspend fun refreshIfExpired(
        ttl: Duration,
        key: String,
        refresh: suspend () -> Unit
    ) {
        // A missing timestamp counts as 0, so a first call refreshes for any ttl shorter than the
        // current epoch time.
        val lastRefresh: Long = dataStore.data.map { it[longPreferencesKey(key)] }.first() ?: 0L
        val currentTime = System.currentTimeMillis()

        if (currentTime > lastRefresh + ttl.inWholeMilliseconds) {
            val timestampKey = key
            // The timestamp is saved before refresh runs, so a refresh that throws still delays
            // the next attempt by ttl.
            dataStore.edit { preferences ->
                preferences[longPreferencesKey(timestampKey)] = currentTime
            }
            refresh()
        }
    }
}
