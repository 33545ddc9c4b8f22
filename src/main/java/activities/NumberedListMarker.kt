/*
 * Numbered version of the bullet marker: onTextEdited stamps a zero-length IdAction mark with the
 * current number at the item's start, and onTextChanged swaps the last mark for an
 * IndentMarginSpan labelled with that number and a dot.
 */
package activities

import android.text.Editable
import android.text.Spannable
import app.logs.ensureLineBreak

class NumberedListMarker : TextChangeListener {
    var nextIndex = 0

    override fun onTextChanged(output: Editable, indentLevel: Int) {
        output.ensureLineBreak()
        output.getSpans(0, output.length, IdAction::class.java).lastOrNull()?.let { marker ->
            val indentSpan = IndentMarginSpan(indentLevel, "${marker.value}.")
            val start = output.getSpanStart(marker)
            output.removeSpan(marker)
            if (start != output.length) {
                output.setSpan(indentSpan, start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun onTextEdited(output: Editable) {
        output.ensureLineBreak()
        // Post-increment: with nextIndex 1, the first item reads "1.", the next "2.", and so on.
        val newMarker = IdAction(nextIndex++)
        output.setSpan(
            newMarker,
            output.length,
            output.length,
            Spannable.SPAN_MARK_MARK
        )
    }
}
