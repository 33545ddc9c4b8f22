/*
 * Coroutine body that passes its showRationale flag to the permissions repo counter for the
 * notification-posting permission.
 */
package app.mainactivity.callbacks

import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

class NotificationPermissionCoroutine(
    val activity: MainActivity,
    val showRationale: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        activity.permissionsRepo.updateCounter("android.permission.POST_NOTIFICATIONS", showRationale)
    }
}
