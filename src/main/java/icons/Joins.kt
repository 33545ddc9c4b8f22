/** Joins Compose icon building (a cached ImageVector, composable lambdas) under the names the files import from `icons`. */
package icons

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons the shrunk code builds once and keeps, and the composable lambda holder it wraps content in. */
object ImageVectorCache {
    /**
     * Null until first built, after which later reads reuse the same vector.
     */
    var errorIcon: ImageVector? = null
    fun composableLambda(composer: Composer, key: Int, block: Any) = aa.a_2.r(composer, key, block)
}
