package state

import android.view.View
import xo.CoroutineScope

// Announces the message for accessibility after a delay
class AnnounceDelayedCoroutine(val view: View, val message: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one second first so the announcement is not cut off by whatever the view is
        // announcing when the coroutine starts.
        xo.delay(1000) // One-second delay
        view.announceForAccessibility(message)
    }
}
