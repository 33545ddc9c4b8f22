package app.typography

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Compose's ImageVector.Builder in the calling form of the shrunk code: the default size in dp as
 * floats, and addPath as a static call taking the builder.
 */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, autoMirror: Boolean,
) {
    /**
     * The width and height given as plain floats become dp here; the viewport values stay unitless
     * floats.
     */
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    /** The constructor in the shrunk calling form; the tint (bits 5 and 6 of [defaults]) stays at its default. */
    constructor(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        @Suppress("UNUSED_PARAMETER") tintColor: Long, @Suppress("UNUSED_PARAMETER") tintBlendMode: Int, autoMirror: Boolean,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) : this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, autoMirror)

    /**
     * Compose's ImageVector.Builder allows one build, and no path can be added to it afterwards.
     */
    fun build() = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: Brush) {
            // The cast checks no element. An entry that is not a PathNode fails only where the
            // path reads it, not here.
            builder.builder.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}
