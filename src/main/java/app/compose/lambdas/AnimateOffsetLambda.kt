/*
 * Builds a coroutine block that springs the list state's animation value to 0 with stiffness 400
 * and threshold 0.5, the same steps as animateFloatLambda.
 */
package app.compose.lambdas

import app.compose.lambdas.ListState
import app.util3.animateTo
import app.util3.spring
import kotlinx.coroutines.CoroutineScope

internal fun animateOffsetLambda(state: ListState): suspend CoroutineScope.() -> Unit = {
    state.animationState.animateTo(
        0f,
        spring(
            stiffness = 400f,
            visibilityThreshold = 0.5f,
        ),
        true,
    )
}
