package app.content3

import androidx.compose.runtime.MutableFloatState

/** Raises the tracked milestone position to the reported value when that value is larger. */
class MilestoneMaxTrackerCopy(private val positionHolder: MutableFloatState) : Function1<Int, Unit> {

    /**
     * Same rule as MilestoneMaxTracker: the value only grows, equal or smaller reports are
     * ignored.
     */
    override fun invoke(value: Int) {
        if (value.toFloat() > positionHolder.floatValue) {
            positionHolder.floatValue = value.toFloat()
        }
    }
}
