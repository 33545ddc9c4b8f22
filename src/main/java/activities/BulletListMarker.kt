/*
 * Turns one list item into a bullet span in two calls: onTextEdited drops a zero-length NoneAction
 * mark where the item starts, and onTextChanged later finds the last such mark and covers the
 * item's text with an IndentMarginSpan that draws "•" at the given level.
 */
package activities

import android.text.Editable
import android.text.Spannable
import app.logs.ensureLineBreak

class BulletListMarker : TextChangeListener {
    override fun onTextChanged(output: Editable, indentLevel: Int) {
        output.ensureLineBreak()

        output.getSpans(0, output.length, NoneAction::class.java).lastOrNull()?.let { marker ->
            val indentSpan = IndentMarginSpan(indentLevel, "•  ")
            val start = output.getSpanStart(marker)
            output.removeSpan(marker)
            // An item with no text leaves start equal to length, so the mark is only removed and
            // no bullet span is set.
            if (start != output.length) {
                output.setSpan(indentSpan, start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun onTextEdited(output: Editable) {
        output.ensureLineBreak()

        val newMarker = NoneAction()
        // SPAN_MARK_MARK keeps the zero-length mark at this offset while the item's text is
        // appended after it, so its start later shows where the item began.
        output.setSpan(
            newMarker,
            output.length,
            output.length,
            Spannable.SPAN_MARK_MARK
        )
    }
}
