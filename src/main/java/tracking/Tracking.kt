package tracking

import app.logs.AppLogger

/** Whether tracking is off, as the user's consent sets it. */
object TrackingFlags {
    @JvmField
    var trackingDisabled = false
}

/** Reports a user action; the analytics SDK is not in the app, so events go to the app's log. */
fun trackEvent(eventGroupLabel: String, actionLabel: String) {
    // The flag is checked on each call, so a consent change applies from the next event.
    if (!TrackingFlags.trackingDisabled) AppLogger.info("event $eventGroupLabel: $actionLabel")
}
