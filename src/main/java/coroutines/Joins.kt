/** Joins kotlinx.coroutines members under the names the files import from `coroutines`. */
package coroutines

/**
 * Cancellable; returns at once for zero or negative times.
 */
suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
