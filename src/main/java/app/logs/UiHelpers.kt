package app.logs

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helpers that screens of several areas share under one name (the shrinker merged them into one
 * class): the developer mock scenarios, lazy values, tappable parts of a text and coroutine starts.
 */
open class UiHelpers {
    companion object {
        /** A copy of [values] with [key] set to [flag]. */
        @JvmStatic
        fun mapWithFlag(key: String, values: Map<String, Boolean>, flag: Boolean): Map<String, Boolean> = values + (key to flag)

        /** Starts [block] in [scope] (the call form of kotlinx `launch` with its defaults). */
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int) =
            scope.launch(block = block)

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
    }
}
