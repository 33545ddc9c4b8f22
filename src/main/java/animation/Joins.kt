/** Joins Compose animation (androidx.compose.animation.core) under the names the files import from `animation`. */
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.runtime.Composer
import u0.call

object AnimationSpecs {
    /**
     * The tween is typed Any?, so it fits any value. animateValue casts it to the value's own
     * type.
     */
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, mask: Int) =
        androidx.compose.animation.core.tween<Any?>(durationMillis, delayMillis, easing)
}

object Easings {
    val linear = LinearEasing
}

object Converters {
    /**
     * Converts an Int through a one-dimensional vector, as animateValue requires.
     */
    val intConverter = Int.VectorConverter
}

/**
 * spec and finishedListener are cast unchecked. They must match T, or the animation fails when it
 * runs.
 */
object Animations {
    /** animateValueAsState; its finished listener gets the value it ends on. */
    @Suppress("UNCHECKED_CAST")
    fun <T, V : androidx.compose.animation.core.AnimationVector> animateValue(
        target: T, converter: TwoWayConverter<T, V>, spec: AnimationSpec<*>, threshold: T?, label: String,
        finishedListener: Function1<*, *>?, composer: Composer, changed: Int, mask: Int,
    ) = composer.call { animateValueAsState(target, converter, spec as AnimationSpec<T>, threshold, label, finishedListener as ((T) -> Unit)?) }
}
