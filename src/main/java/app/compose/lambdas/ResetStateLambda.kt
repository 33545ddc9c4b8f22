package app.compose.lambdas

import app.compose.gestures.ScrollingScope
import app.compose.lazy.EmptyIntervals
import app.compose.lambdas.ListState

/** Moves [state] to [index] and [offset], drops the tracked items and asks for a new measure pass. */
internal fun resetStateLambda(state: ListState, index: Int, offset: Int): suspend ScrollingScope.() -> Unit = {
    val position = state.scrollPosition
    position.requestPosition(index, offset)
    position.lastKey = null
    val tracker = state.itemTracker
    tracker.entries.clear()
    tracker.intervals = EmptyIntervals
    tracker.lastIndex = -1
    state.remeasurement?.forceRemeasure()
}
