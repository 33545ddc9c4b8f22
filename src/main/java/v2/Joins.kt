/** Joins the shrunk names of Compose units (androidx.compose.ui.unit) to the real API. */
package v2

import androidx.compose.ui.unit.Dp

typealias b_2 = androidx.compose.ui.unit.Density
typealias l_2 = androidx.compose.ui.unit.LayoutDirection
typealias e_2 = Dp

/**
 * r is the raw dp number, not pixels; e.g. 8.dp gives 8f.
 */
val Dp.r: Float get() = value
