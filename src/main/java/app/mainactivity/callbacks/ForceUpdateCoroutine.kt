package app.mainactivity.callbacks

import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

class ForceUpdateCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends while the flow runs, handing each state to the activity.
        activity.forceUpdateManager.requiredState.collect(activity::handleUpdateState)
    }
}
