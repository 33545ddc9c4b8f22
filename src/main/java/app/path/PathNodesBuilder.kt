package app.path

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Compose's PathBuilder as the shrunk code uses it: its node list open for adding, and
 * reflectiveCurveToRelative without the argument the shrinker dropped (10 at every call).
 */
class PathNodesBuilder(@Suppress("UNUSED_PARAMETER") unused: Int) {
    private val builder = PathBuilder()

    @Suppress("UNCHECKED_CAST")
    val nodes: MutableList<PathNode> get() = builder.nodes as MutableList<PathNode>

    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }

    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }

    fun close() { builder.close() }

    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, 10f, dy2) }
}
