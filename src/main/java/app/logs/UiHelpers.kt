package app.logs

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.AnalyticsEvent
import app.analytics.FilterAction
import tracking.trackEvent

/**
 * Helpers that screens of several areas share under one name (the shrinker merged them into one
 * class): the developer mock scenarios, lazy values and tappable parts of a text.
 */
open class UiHelpers {
    companion object {
        /** A copy of [values] with [key] set to [flag]. */
        @JvmStatic
        fun mapWithFlag(key: String, values: Map<String, Boolean>, flag: Boolean): Map<String, Boolean> = values + (key to flag)

        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

        /** Makes [start] until [end] of [text] a link that runs [onClick] when tapped. */
        @JvmStatic
        fun setClickableSpan(text: Spannable, start: Int, end: Int, onClick: () -> Unit) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Reports the user [action] with the tracking parameters of [events]. */
        @JvmStatic
        fun logEvent(action: FilterAction, events: List<AnalyticsEvent>) =
            trackEvent(action.name, events.flatMap { it.toMap().entries }.joinToString(" ") { "${it.key}=${it.value}" })
    }
}
