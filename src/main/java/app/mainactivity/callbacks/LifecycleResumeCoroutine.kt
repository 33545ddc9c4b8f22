package app.mainactivity.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the app rating coroutine each time the activity reaches RESUMED.
 */
class LifecycleResumeCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the lifecycle is destroyed. The block is cancelled below RESUMED and
        // restarted on each resume.
        activity.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            AppRatingCoroutine(activity),
        )
    }
}
