/** Joins the shrinker's outlined materializer call of a layout node under the name the files import from `composecontent`. */
package composecontent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object ContentFunctions {
    /** Sets the node's modifier through [content] (the materializer) and opens the content's group [key]. */
    @Suppress("UNCHECKED_CAST")
    fun materializeModifier(changed: Int, content: Function3<*, *, *, *>, updater: SkippableUpdater<Any>, composer: Composer, key: Int) {
        (content as Function3<SkippableUpdater<Any>, Composer, Int, Unit>)(updater, composer, changed)
        // The group opens only after the modifier is set. The caller must end it, or the
        // composer's group stack stays unbalanced.
        composer.startReplaceableGroup(key)
    }
}
