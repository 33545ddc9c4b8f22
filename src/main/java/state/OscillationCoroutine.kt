/*
 * Runs a short shake animation on a Float Animatable as a suspend function.
 */
package state

import xo.CoroutineScope
import y.Animatable
import y.tween

    // Shakes the animatable between 5 and -5 three times, then returns it to 0.
    class OscillationCoroutine(val animatable: Animatable<Float, *>) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Each pass runs two 50 ms tweens, so three passes plus the return to 0 take about 350
            // ms.
            for (i in 1..3) {
                animatable.animateTo(targetValue = 5f, animationSpec = tween(50))
                animatable.animateTo(targetValue = - 5f, animationSpec = tween(50))
            }
            animatable.animateTo(targetValue = 0f, animationSpec = tween(50))
        }
    }
