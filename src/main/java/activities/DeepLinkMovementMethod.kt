/*
 * Handles taps on links in a TextView. On finger-up it maps the touch point to a character offset,
 * and if the first URLSpan there holds a URL with the app's deep-link scheme, it launches an
 * in-app intent. Every other event or link goes to LinkMovementMethod unchanged.
 */
package activities

import android.content.ActivityNotFoundException
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.net.toUri
import at.penny.app.R
import app.logs.AppLogger
import app.deeplink.buildDeepLinkIntent

class DeepLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y.toInt()

            if (widget != null) {
                val layout = widget.layout
                // Touch coordinates are relative to the view, so padding is subtracted before
                // asking the layout for the line and the character offset.
                val line = layout.getLineForVertical(y - widget.totalPaddingTop)
                val offset =
                    layout.getOffsetForHorizontal(line, x - widget.totalPaddingLeft)
                val links: Array<URLSpan>? = buffer?.getSpans(offset, offset, URLSpan::class.java)
                if (links != null && links.isNotEmpty()) {
                    val url = links[0].url
                    if (url.startsWith(widget.context.getString(R.string.deeplink_scheme))) {
                        val intent =
                            widget.context.buildDeepLinkIntent(url.toUri(), false)
                        try {
                            if (intent != null) widget.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            AppLogger.i(e)
                        }
                        // The tap is consumed even when no intent is built or no activity handles
                        // it, so a scheme URL never reaches the default link handling.
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
