package app.content3

import androidx.compose.runtime.MutableFloatState

/** Raises the tracked milestone position to the reported value when that value is larger. */
class MilestoneMaxTracker(private val positionState: MutableFloatState) : Function1<Int, Unit> {

    /**
     * The stored value only ever grows; equal or smaller reports are dropped.
     */
    override fun invoke(value: Int) {
        if (value.toFloat() > positionState.floatValue) {
            positionState.floatValue = value.toFloat()
        }
    }
}
