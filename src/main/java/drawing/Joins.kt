/** Joins Compose drawing (androidx.compose.ui.graphics.drawscope) under the names the files import from `drawing`. */
package drawing

/**
 * Renaming this alias breaks every import of CanvasScope from drawing.
 */
typealias CanvasScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope
