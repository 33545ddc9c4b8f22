/*
 * Turns each Preferences snapshot into the Int stored under key, or null when absent, and passes
 * it to next.
 */
package app.counter

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class StoreAction(
    val next: FlowCollector<Int?>,
    val key: String,
    val kind: Int
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Both branches emit the same value, so kind does not change the output.
        when (kind) {
            0 -> {
                next.emit(value[intPreferencesKey(key)])
            }

            else -> {
                next.emit(value[intPreferencesKey(key)])
            }
        }
    }
}
