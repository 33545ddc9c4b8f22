/*
 * Keeps a set of StateCommand values in a mutable state flow, with a read-only view of that flow,
 * and exposes a shared flow typed for single commands.
 */
package app.state

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ReactiveStore {

    /**
     * Starts empty, and writers replace the whole set. Because it is a StateFlow, an equal set is
     * not re-emitted.
     */
    val state: MutableStateFlow<Set<StateCommand>> = MutableStateFlow(emptySet())

    /**
     * Same flow as state, exposed read-only so collectors cannot assign a new value.
     */
    val stateView: StateFlow<Set<StateCommand>> = state.asStateFlow()

    val channel: SharedFlow<StateCommand> = MutableSharedFlow<StateCommand>().asSharedFlow()

    companion object {

        @JvmStatic
        fun checkReference(reference: String) {
            // Intentionally a no-op.
        }
    }
}
