/** Joins the materializer call of a layout node (its modifier content, then the content group) under the names the files import from `materialize`. */
package materialize

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/**
 * The content runs first and the group opens after it, with the same changed flags passed on.
 */
object MaterializerCalls {
    @Suppress("UNCHECKED_CAST")
    fun apply(changed: Int, content: Function3<*, *, *, *>, updater: SkippableUpdater<*>, composer: Composer, key: Int) {
        (content as Function3<SkippableUpdater<*>, Composer, Int, Unit>)(updater, composer, changed)
        // A replaceable group opened here must be closed by a matching end call.
        composer.startReplaceableGroup(key)
    }
}
