/*
 * Keeps a per-id integer counter in a preferences DataStore; updateCounter raises or zeroes it,
 * and isBelowLimit reads it back through StoreAction.
 */
package app.counter

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CounterRepository(private val repository: DataStore<Preferences>) {

    suspend fun updateCounter(expectedId: String, reset: Boolean) {
        repository.edit { storeTransaction ->
            val count = if (reset) 0 else ((storeTransaction[intPreferencesKey(expectedId)] ?: 0) + 1)
            storeTransaction[intPreferencesKey(expectedId)] = count
        }
    }

    suspend fun isBelowLimit(expectedId: String): Boolean {
        // Emits the stored counter for the id, or null when none is stored
        val query = object : Flow<Int?> {
            override suspend fun collect(collector: FlowCollector<Int?>) {
                repository.data.collect(StoreAction(collector, expectedId, 0))
            }
        }
        // first takes one snapshot's value and stops collecting.
        val count = query.first()
        // No counter, or a count of 0 or 1, passes; a count of 2 or more does not.
        return count == null || count < 2
    }
}
