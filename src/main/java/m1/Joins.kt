/** Joins the shrunk names of Compose ui-graphics (androidx.compose.ui.graphics) to the real API. */
package m1

import androidx.compose.ui.graphics.asImageBitmap

/**
 * Aliases add no wrapper; these names are Compose's own types.
 */
typealias Color = androidx.compose.ui.graphics.Color

/** Wraps an Android bitmap as a Compose image (the wrapper class is internal to Compose). */
fun e_2(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.ImageBitmap = bitmap.asImageBitmap()

/**
 * A brush of one colour.
 */
typealias t0_2 = androidx.compose.ui.graphics.SolidColor

/** ColorKt: a colour at another alpha. */
object t_2 {
    /**
     * Keeps red, green and blue and replaces only alpha, for example 0.5 for half transparent.
     */
    fun b(color: Color, alpha: Float) = color.copy(alpha = alpha)
}

/** RectangleShapeKt. */
object l0_2 {
    /**
     * The shape object itself; every read gives the same instance.
     */
    val a = androidx.compose.ui.graphics.RectangleShape
}
