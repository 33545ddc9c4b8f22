package app.mainactivity.callbacks

import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that only checks that the app rating manager has been initialized.
 */
class AppRatingCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.appRatingManager
    }
}
