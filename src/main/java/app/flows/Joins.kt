// Joins the shrunk name of kotlinx.coroutines' Flow.first for the callers in the article layer.
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Suspends until the first value, then stops collecting. Throws NoSuchElementException if the flow
 * completes empty.
 */
suspend fun <T> Flow<T>.firstValue(): T = first()
