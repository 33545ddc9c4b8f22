/** Joins Compose vector graphics (androidx.compose.ui.graphics.vector) under the names the files import from `vector`. */
package vector

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

typealias CurveNode = PathNode.CurveTo
typealias SmoothCurveNode = PathNode.ReflectiveCurveTo

/** The empty path of VectorKt. */
object PathDefaults {
    /**
     * Reading it gives Compose's one empty path list rather than a new list.
     */
    val emptyPath: List<PathNode> = EmptyPath
}
