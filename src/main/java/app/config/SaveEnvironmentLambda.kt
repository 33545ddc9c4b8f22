package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Suspend transaction body that persists a feature flag value under the flag's name.
 */
class SaveEnvironmentLambda(
    private val key: FeatureFlagKey,
    private val value: FeatureFlagValue
) : suspend (Any?) -> Unit {

    override suspend fun invoke(editor: Any?) {
        // Fails with a cast exception if the editor is not a MutablePreferences.
        val transaction = editor as MutablePreferences
        val storeKey = stringPreferencesKey(key.name)
        val storedValue = transaction[storeKey]
        val newValue = storedValue
        // Only writes when the stored value is missing or differs
        if (newValue != null) {
            val currentVal = newValue
            if (currentVal != value.toString()) {
                transaction[stringPreferencesKey(key.name)] = value.toString()
            }
        } else {
            // Nothing is stored yet, so the value is always written.
            transaction[stringPreferencesKey(key.name)] = value.toString()
        }
    }
}
