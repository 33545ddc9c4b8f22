/** Joins the shrunk names of Compose text (androidx.compose.ui.text) to the real API. */
package j2

/**
 * TextStyle and TextMeasurer under their shrunk names.
 */
typealias k0_2 = androidx.compose.ui.text.TextStyle
typealias i0_2 = androidx.compose.ui.text.TextMeasurer
