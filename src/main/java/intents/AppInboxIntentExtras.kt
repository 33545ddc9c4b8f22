package intents

import android.content.Intent

/** Sets up the intent of the app inbox that the `appinbox` link opens; the inbox reads no extras. */
object AppInboxIntentExtras : (Intent) -> Unit {
    /**
     * Leaves the intent unchanged.
     */
    override fun invoke(intent: Intent) = Unit
}
