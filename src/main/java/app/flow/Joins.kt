/** Joins the state flow types the connect screen names to kotlinx coroutines. */
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

typealias MutableFlowState<T> = MutableStateFlow<T>

/**
 * Same as assigning value: a value equal to the current one is not emitted again.
 */
fun <T> MutableStateFlow<T>.setState(value: T) {
    this.value = value
}

/**
 * A read-only view of the same flow that follows every later setState on it.
 */
fun <T> ReadOnlyFlow(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
