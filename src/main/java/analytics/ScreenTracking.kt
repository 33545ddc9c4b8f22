package analytics

import tracking.trackEvent

/** Reports that the screen [pageName] of [appSection] was opened. */
fun logScreenOpened(pageName: String, appSection: String) = trackEvent(appSection, pageName)
