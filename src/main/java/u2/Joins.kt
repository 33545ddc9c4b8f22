/** Joins the shrunk names of Compose text style (androidx.compose.ui.text.style) to the real API. */
@file:Suppress("CONFLICTING_OVERLOADS")

package u2

import androidx.compose.ui.text.style.TextAlign

/**
 * i_2(value) indexes values() at value − 1, so 0 throws.
 */
typealias i_2 = TextAlign

/** TextAlign from its value (1 Left to 6 End); its constructor is internal to Compose. */
fun i_2(value: Int): TextAlign = TextAlign.values()[value - 1]
