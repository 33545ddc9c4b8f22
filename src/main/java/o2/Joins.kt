/** Joins the shrunk names of Compose fonts (androidx.compose.ui.text.font) to the real API. */
package o2

import androidx.compose.ui.text.font.FontWeight

/** FontWeight's companion. */
object d0_2 {
    /**
     * On the weight scale these are 400, 700 and 600.
     */
    val w = FontWeight.Normal
    val x = FontWeight.Bold
    val z = FontWeight.SemiBold
}

typealias r_2 = androidx.compose.ui.text.font.FontFamily.Resolver
