/** Joins the shrunk names of Compose's composable lambda holders (androidx.compose.runtime.internal) to the real API. */
package aa

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

object a_2 {
    /**
     * Passes true as the tracked flag. The key must stay the same across recompositions.
     */
    fun r(composer: Composer, key: Int, block: Any) = composableLambda(composer, key, true, block)
}
