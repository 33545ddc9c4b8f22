/** Joins the shrunk names of a class the shrinker merged from Compose statics to the real API. */
package u9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * AutoMirrored means the arrow flips to point right in right-to-left layouts.
 */
object b_2 {
    /** The up button's arrow. */
    fun g0(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
