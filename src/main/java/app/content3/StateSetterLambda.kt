package app.content3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** For index 0 wraps the current value of [state]; otherwise sets it to 0 (index 6) or -1. */
class StateSetterLambda(
    private val state: MutableIntState,
    private val index: Int
) : () -> Any {

    /**
     * Only index 0 returns a value; every other index writes to the state and returns Unit.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> mutableIntStateOf(state.intValue)
            else -> invokeSetter()
        }

    private fun invokeSetter() {
        when (index) {
            // Index 6 resets to 0; every other non-zero index marks the state with -1.
            6 -> state.intValue = 0
            else -> state.intValue = -1
        }
    }
}
