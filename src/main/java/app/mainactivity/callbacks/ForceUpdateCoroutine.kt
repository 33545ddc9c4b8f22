package app.mainactivity.callbacks

import app.forceupdate.ForceUpdateRequest
import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

class ForceUpdateCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends while the flow runs, handing each state to ForceUpdateRequest with mode 1.
        activity.forceUpdateManager.requiredState.collect(
            ForceUpdateRequest(activity, 1),
        )
    }
}
