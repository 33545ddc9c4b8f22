/*
 * Routes activity results back into MainActivity. Index 0 handles a finished screen that may name
 * a tab to switch to; any other index handles the answer to the notification permission request.
 */
package app.mainactivity.callbacks

import android.app.Activity
import android.os.Build
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import app.logs.AppLogger
import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.launch

class MainActivityResultHandler(val activity: MainActivity, val index: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (index) {
            0 -> {
                // Switch to the tab index returned by the finished activity
                val activityResult = value as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A missing extra yields -1 and missing data yields null, and the next check
                    // skips both. For example, TAB_INDEX 2 switches to the third tab.
                    val page = activityResult.data?.getIntExtra("TAB_INDEX", -1)

                    if (page != -1 && page != null) {
                        activity.updateToolbar(page)
                        // The pager, the bottom navigation and the toolbar are updated together so
                        // they all show the same tab. Passing false jumps straight to the page
                        // without a scroll animation.
                        activity.binding.viewPager.setCurrentItem(page, false)
                        activity.binding.navView.selectedItemId =
                            activity.binding.navView.getMenu().getItem(page).itemId
                        activity.logTabSelected(page)
                    }
                }
            }
            else -> {
                val granted = value as Boolean
                // The permission result goes to NotificationPermissionCoroutine in the activity's
                // lifecycle scope, so the work is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch(block = NotificationPermissionCoroutine(activity, granted))
                // The denial event is logged only on API 33 or higher and only when the permission
                // was not granted.
                if (Build.VERSION.SDK_INT >= 33) activity.lifecycleScope.launch {
                    if (!granted)
                        AppLogger.logEvent("permission_denial", Bundle().apply {
                            this.putString("permission", "notification")
                        })
                }
            }
        }
    }
}
