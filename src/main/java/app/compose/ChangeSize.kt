/*
 * Holds the settings for a size-change animation: its spec, an alignment, a function mapping a
 * packed size, and a clip flag.
 */
package app.compose

import animation.FiniteAnimationSpec
import layout.Alignment
import sizes.PackedIntSize

data class ChangeSize(
    val animationSpec: FiniteAnimationSpec<Any?>,
    val alignment: Alignment,
    val size: (PackedIntSize) -> Any?,
    val clip: Boolean
) {
    /**
     * Combines alignment, size, animationSpec and clip in that order with factor 31.
     */
    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + animationSpec.hashCode()
        return result * 31 + clip.hashCode()
    }

    /**
     * Prints the fields in the same order as hashCode, not declaration order.
     */
    override fun toString(): String {
        return "ChangeSize(alignment=" + alignment + ", size=" + size + ", animationSpec=" + animationSpec +
            ", clip=" + clip + ")"
    }
}
