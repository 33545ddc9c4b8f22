/*
 * Raises the shared float position to each passed Int when larger, so it never decreases.
 */
package app.content3

import androidx.compose.runtime.MutableFloatState

class MilestoneSliderHandler(
    private val positionState: MutableFloatState
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val pos = value.toFloat()
        if (pos > positionState.value) {
            positionState.value = pos
        }
    }
}
