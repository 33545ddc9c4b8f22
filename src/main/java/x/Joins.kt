/** Joins the shrunk names of the shrinker's outlined composer sequences (a layout node's groups, remembered values) to the real API. */
package x

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import kotlinx.coroutines.CoroutineScope
import u0.d0_2

object e_2 {
    /**
     * The new source is stored in the current slot, so later recompositions read it back instead
     * of creating another.
     */
    fun g(composer: Composer): MutableInteractionSource = MutableInteractionSource().also { composer.updateRememberedValue(it) }
    /**
     * This opens two nested replaceable groups. The caller must end both, for example through p,
     * or the groups don't balance.
     */
    fun h(composer: Composer, outerKey: Int, key: Int): Any? { composer.startReplaceableGroup(outerKey); composer.startReplaceableGroup(key); return composer.rememberedValue() }
    /**
     * The open node or group is closed before the next group starts, so the new group is a
     * sibling, not a child.
     */
    fun i(composer: Composer, isNode: Boolean, key: Int): Any? { if (isNode) composer.endNode() else composer.endReplaceableGroup(); composer.startReplaceableGroup(key); return composer.rememberedValue() }
    fun k(scope: CoroutineScope, composer: Composer): d0_2 = d0_2(scope).also { composer.updateRememberedValue(it) }
    /**
     * The hash is stored as the remembered value before block is applied to the current node with
     * value.
     */
    fun <T> m(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) { composer.updateRememberedValue(hash); composer.apply(value, block) }
    @Suppress("UNCHECKED_CAST")
    fun o(composer: Composer, content: Function3<*, *, *, *>, contentComposer: Composer, changed: Int, key: Int) {
        (content as Function3<SkippableUpdater<*>, Composer, Int, Unit>)(SkippableUpdater<Any>(composer), contentComposer, changed)
        // The content runs before the group opens, so it belongs to the enclosing group.
        composer.startReplaceableGroup(key)
    }
    fun p(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // This closes four levels, innermost first. Each flag picks endNode for a node level and
        // endReplaceableGroup for a group level.
        if (first) composer.endNode() else composer.endReplaceableGroup()
        if (second) composer.endNode() else composer.endReplaceableGroup()
        if (third) composer.endNode() else composer.endReplaceableGroup()
        if (fourth) composer.endNode() else composer.endReplaceableGroup()
    }
}
