package app.path

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Compose's PathBuilder as the shrunk code uses it: its node list open for adding.
 */
class PathNodesBuilder(@Suppress("UNUSED_PARAMETER") unused: Int) {
    private val builder = PathBuilder()

    /**
     * The cast itself never fails. Adding through this list throws if PathBuilder's list is
     * read-only.
     */
    @Suppress("UNCHECKED_CAST")
    val nodes: MutableList<PathNode> get() = builder.nodes as MutableList<PathNode>

    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }

    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }

    fun close() { builder.close() }

    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
}
