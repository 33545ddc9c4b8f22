/*
 * Describes a page event as a label, a type and a name, with the name prefixed by
 * AppHelpers.TRACKING_NAME_SPACE and a colon.
 */
package app.analytics

import common.AppHelpers

data class Event(val pageType: String, val pageName: String, val label: String = ""): AnalyticsEvent() {

    private val params = mapOf(
            "event.label" to label,
            "page.name" to AppHelpers.TRACKING_NAME_SPACE + ":" + pageName,
            "page.type" to pageType
    )

    override fun toMap() = params
}
