/** Joins a cached ImageVector (androidx.compose.ui.graphics.vector) under the names the files import from `app.icons`. */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The icons the shrunk code builds once and keeps. */
object IconCache {
    /**
     * Null until the icon is first stored. A reader that finds null must build the icon itself.
     */
    var cancel: ImageVector? = null
}
