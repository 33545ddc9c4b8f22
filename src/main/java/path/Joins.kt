/** Joins Compose's vector path builder (androidx.compose.ui.graphics.vector.PathBuilder) under the name the files import from `path`. */
package path

/**
 * Compose's own class; calling it without an argument reaches Compose's constructor.
 */
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

/** The builder as the shrunk code makes it, with an argument the builder does not read. */
fun PathBuilder(@Suppress("UNUSED_PARAMETER") unused: Int) = PathBuilder()
