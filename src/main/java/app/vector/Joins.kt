/** Joins Compose vector graphics (androidx.compose.ui.graphics.vector) under the names the files import from `app.vector`. */
package app.vector

import androidx.compose.ui.graphics.vector.PathNode

typealias CurveToNode = PathNode.CurveTo
typealias ReflectiveCurveToNode = PathNode.ReflectiveCurveTo
/**
 * This points at the app's wrapper, not Compose's builder, so paths go through its static addPath.
 */
typealias VectorBuilder = app.typography.ImageVectorBuilder
