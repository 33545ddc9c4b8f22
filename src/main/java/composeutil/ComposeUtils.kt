/** Compose runtime calls under the names the files import from `composeutil.ComposeUtils`, in the calling form of the shrunk code. */
package composeutil

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import u0.call

/**
 * The !! makes init throw NullPointerException if it returns null; saver and changed are not used.
 */
object ComposeUtils {
    /** rememberSaveable with the default saver; [saver] is null at every call. */
    fun rememberSaveable(inputs: Array<Any?>, saver: Any?, init: Function0<*>, composer: Composer, changed: Int): Any =
        composer.call { rememberSaveable(*inputs) { init()!! } }

    /**
     * Always passes tracked = true, so the composer tracks the lambda for recomposition.
     */
    fun composableLambda(composer: Composer, key: Int, block: Any) =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
