/** Joins the shrunk names of Compose foundation shapes (androidx.compose.foundation.shape) to the real API. */
package k0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape

typealias g_2 = androidx.compose.foundation.shape.RoundedCornerShape

/** A corner size in percent of the shape's smaller side. */
fun f_2(percent: Int) = CornerSize(percent)

/** RoundedCornerShape.kt: the circle and the shape rounded by a percent. */
object h_2 {
    // The circle is the same as 50 percent rounding.
    val a = CircleShape
    // Percent must be from 0 to 100, else CornerSize throws, and 50 gives a pill.
    fun a(percent: Int) = RoundedCornerShape(percent)
}
