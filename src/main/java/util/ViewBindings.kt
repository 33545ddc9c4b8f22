package util

import app.analytics.FilterAction
import app.logs.AppLogger
import tracking.TrackingFlags
import tracking.trackEvent

/** Tracking helper of the screens. */
object ViewBindings {
    /** Reports the user [action] on the page [label] of [category]; [values] name the item it concerns. */
    fun logEvent(action: FilterAction, category: String, label: String, type: String, vararg values: String?) =
        trackEvent(category, listOf(label, action.name, type, *values).filterNotNull().joinToString(" "))

    /** Reports that the screen [key] (under [screenPath]) is shown; like events, it goes to the app's log. */
    fun trackScreen(key: String, screenPath: String) {
        // Checks the same consent flag as trackEvent on every call, so screens and events stop and
        // resume together.
        if (!TrackingFlags.trackingDisabled) AppLogger.info("screen $screenPath: $key")
    }
}
