/*
 * Returns true only when both states are equal and both are PostExit.
 */
package app.compose

import androidx.compose.animation.EnterExitState

object PostExitComparator : (EnterExitState, EnterExitState) -> Boolean {
    override fun invoke(p1: EnterExitState, p2: EnterExitState): Boolean {
        return p1 == p2 && p2 == EnterExitState.PostExit
    }
}
