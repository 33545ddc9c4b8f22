package app.logs

import android.text.Editable

/** Starts a new line unless the text is empty or already ends with one, so each list item begins on its own line. */
fun Editable.ensureLineBreak() {
    // The length is checked first, so an empty text is never indexed.
    if (isNotEmpty() && this[length - 1] != '\n') append('\n')
}
