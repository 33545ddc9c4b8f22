/*
 * Copies input.points into both states only when the first state differs, so equal points write
 * nothing, even to the second state.
 */
package app.content3

import androidx.compose.runtime.MutableIntState
import app.content.AchievementProgressbarVisualization

fun StateSyncAction(input: AchievementProgressbarVisualization, state: MutableIntState, state2: MutableIntState) {
    if (state.intValue != input.points) {
        state2.intValue = input.points
        state.intValue = input.points
    }
}
