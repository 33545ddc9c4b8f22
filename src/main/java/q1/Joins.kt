/** Joins the shrunk names of a class the shrinker merged from Compose resource statics to the real API. */
package q1

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import u0.call

object b_2 {
    /**
     * Resolved from the current resources, so the string follows their locale.
     */
    fun U(id: Int, composer: Composer) = composer.call { stringResource(id) }
}
