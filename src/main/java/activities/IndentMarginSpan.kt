/*
 * Leading-margin span for list items: every line gets a fixed 50 px indent, and only the item's
 * first line draws the bullet or number text, shifted right by 50 px per nesting level; level 2,
 * for example, draws at x = 100.
 */
package activities

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class IndentMarginSpan(
    private val level: Int,
    private val bulletText: String
) : LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        if ((text as Spanned).getSpanStart(this) == start) {
            val marginOffset = 50f
            val bulletX = marginOffset * level
            c.drawText(bulletText, bulletX, baseline.toFloat(), p)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int = 50
}
