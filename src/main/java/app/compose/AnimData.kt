/*
 * Holds an animation together with a size packed into a Long. Equality and the text form read that
 * size through PackedIntSize rather than as a raw number.
 */
package app.compose

import animation.Animation
import geometry.PackedIntSize

class AnimData(
    @JvmField val anim: Animation,
    @JvmField var startSize: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimData) return false

        if (anim != other.anim) return false
        // startSize is compared with PackedIntSize.areEqual, but hashCode below hashes the raw
        // Long value.
        if (!PackedIntSize.areEqual(startSize, other.startSize)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = anim.hashCode()
        result = 31 * result + startSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimData(anim=$anim, startSize=${PackedIntSize.asString(startSize)})"
    }
}
