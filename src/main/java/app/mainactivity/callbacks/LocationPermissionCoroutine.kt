/*
 * Coroutine body for the notification-posting permission. When the permission is already held, it
 * records that in the permissions repo. Otherwise it launches the permission request only while
 * the repo reports the limit is not reached.
 */
package app.mainactivity.callbacks

import androidx.core.content.ContextCompat
import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

class LocationPermissionCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A result of 0 is PERMISSION_GRANTED, and the early return skips any request.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
            activity.permissionsRepo.updateCounter("android.permission.POST_NOTIFICATIONS", true)
            return
        }

        if (activity.permissionsRepo.isBelowLimit("android.permission.POST_NOTIFICATIONS")) {
            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
}
