/*
 * Holds four mutable slots, all null by default, for a bitmap, a canvas, a draw scope and an
 * outline path.
 */
package app.bridge

import drawing.CanvasScope
import graphics.BitmapImage
import graphics.DrawCanvas
import graphics.OutlinePath

data class BorderCache(
    var imageBitmap: BitmapImage? = null,
    var canvas: DrawCanvas? = null,
    var canvasDrawScope: CanvasScope? = null,
    var borderPath: OutlinePath? = null
)
