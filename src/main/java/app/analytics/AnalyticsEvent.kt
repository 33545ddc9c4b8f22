package app.analytics

/** An analytics event: what it reports, as the tracking parameters of [toMap]. */
abstract class AnalyticsEvent {
    /**
     * Values are non-null strings, so an absent parameter is left out instead of sent as null.
     */
    abstract fun toMap(): Map<String, String>
}
