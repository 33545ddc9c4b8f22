package app.config

import preferences.StoreTransaction
import storage.ViewBindings

/**
 * Suspend transaction body that persists a feature flag value under the flag's name.
 */
class SaveEnvironmentLambda(
    private val key: FeatureFlagKey,
    private val value: FeatureFlagValue
) : suspend (Any?) -> Unit {

    override suspend fun invoke(editor: Any?) {
        // Fails with a cast exception if the editor is not a StoreTransaction.
        val transaction = editor as StoreTransaction
        val storeKey = ViewBindings.keyOf(key.name)
        val storedValue = transaction.read(storeKey) as String?
        val newValue = storedValue
        // Only writes when the stored value is missing or differs
        if (newValue != null) {
            val currentVal = newValue
            if (currentVal != value.toString()) {
                transaction.write(ViewBindings.keyOf(key.name), value.toString())
            }
        } else {
            // Nothing is stored yet, so the value is always written.
            transaction.write(ViewBindings.keyOf(key.name), value.toString())
        }
    }
}
