/*
 * Animates anim's animatable toward the captured start size using the config's spec, then hands
 * the config's finished listener the size stored in anim and the value the run ended on.
 */
package app.compose

import sizes.PackedIntSize

class AnimationEndLambda(
    private val anim: AnimData,
    private val startSize: Long,
    private val config: AnimationConfig
) {
    suspend fun invokeSuspend() {
        val animatable = anim.anim
        val target = PackedIntSize(startSize)
        val spec = config.animationSpec
        // Both the end reason and the end state checked below come from the result of this one
        // run.
        val result = animatable.animate(target, spec)
        // The listener is only told about runs that ended with reason 2.
        if (result.endReason == 2) {
            val function = config.finishedListener
            if (function != null) {
                // The listener receives anim's startSize, not the constructor's startSize that
                // served as the animation target.
                val initial = anim.startSize
                function.invoke(PackedIntSize(initial), result.endState.valueState.value)
            }
        }
    }
}
