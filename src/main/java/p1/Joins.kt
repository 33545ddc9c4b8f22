/** Joins the shrunk names of Compose painters (androidx.compose.ui.graphics.painter) to the real API. */
package p1

/**
 * BitmapPainter draws one ImageBitmap; Painter is the common base.
 */
typealias a_2 = androidx.compose.ui.graphics.painter.BitmapPainter
typealias b_2 = androidx.compose.ui.graphics.painter.Painter
