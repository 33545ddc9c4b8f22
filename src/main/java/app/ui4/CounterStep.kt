package app.ui4

import app.cart.CounterItem

/**
 * Steps the item's count up (kind 0) or down and reports the new value.
 */
internal class CounterStep(
    private val action: (CounterItem, Int) -> Unit,
    private val state: CounterItem,
    private val kind: Int,
) : () -> Unit {

    /**
     * No bounds are checked here; a count of 0 stepped down passes -1 to the action, and the
     * action must clamp.
     */
    override fun invoke() {
        when (kind) {
            0 -> action(state, state.count + 1)
            else -> action(state, state.count - 1)
        }
    }
}
