/** Joins Compose graphics (androidx.compose.ui.graphics) under the names the files import from `graphics`. */
package graphics

typealias BitmapImage = androidx.compose.ui.graphics.ImageBitmap
typealias DrawCanvas = androidx.compose.ui.graphics.Canvas
typealias OutlinePath = androidx.compose.ui.graphics.Path
