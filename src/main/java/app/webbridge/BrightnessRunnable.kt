/*
 * Sets the host window's screen brightness on the UI thread.
 */
package app.webbridge

import android.view.WindowManager

class BrightnessRunnable(
    val activity: WebAppBridge,
    val target: Int,
) : java.lang.Runnable {
    override fun run() {
        when (target) {
            // Writing the attributes back to the window is what applies them; target 0 clears the
            // override, and any other target forces full brightness.
            0 -> activity.activity.window.attributes = activity.activity.window.attributes.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE }
            else -> activity.activity.window.attributes = activity.activity.window.attributes.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }
        }
    }
}
