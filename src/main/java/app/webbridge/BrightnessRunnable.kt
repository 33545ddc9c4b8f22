package app.webbridge

import activities.ListItem
import platform.AndroidUtils

class BrightnessRunnable(
    val activity: WebAppBridge,
    val target: Int,
) : java.lang.Runnable {
    override fun run() {
        when (target) {
            0 -> AndroidUtils.setScreenBrightness(activity.activity, ListItem.USER_DEFAULT)
            else -> AndroidUtils.setScreenBrightness(activity.activity, ListItem.MAX)
        }
    }
}
