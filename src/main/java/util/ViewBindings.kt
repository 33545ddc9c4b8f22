package util

import app.analytics.FilterAction
import tracking.trackEvent

/** Tracking helper of the shopping list screens. */
object ViewBindings {
    /** Reports the user [action] on the page [label] of [category]; [values] name the item it concerns. */
    fun logEvent(action: FilterAction, category: String, label: String, type: String, vararg values: String?) =
        trackEvent(category, listOf(label, action.name, type, *values).filterNotNull().joinToString(" "))
}
