/** Joins the shrunk names of kotlinx.coroutines to the real API. */
package xo

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/**
 * This suspends without blocking a thread; cancelling the caller ends it with
 * CancellationException.
 */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
