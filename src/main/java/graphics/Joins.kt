/** Joins Compose graphics (androidx.compose.ui.graphics) under the names the files import from `graphics`. */
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

typealias BitmapImage = androidx.compose.ui.graphics.ImageBitmap
typealias DrawCanvas = androidx.compose.ui.graphics.Canvas
typealias OutlinePath = androidx.compose.ui.graphics.Path
typealias SolidColor = androidx.compose.ui.graphics.SolidColor

/** The Color companion's values the files read, and `copy` with a new alpha. */
object ColorUtils {
    val black = Color.Black
    val backgroundColor = Color.White
    fun withAlpha(color: Color, alpha: Float) = color.copy(alpha = alpha)
}

/** The rectangle shape. */
object Shapes {
    val rectangle = RectangleShape
}
