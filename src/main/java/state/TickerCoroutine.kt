/*
 * Turns a fixed interval into an endless stream of Unit signals pushed to a flow collector.
 */
package state

import coroutines.delay
import flow.Collector

// Emits Unit every intervalMillis, forever.
class TickerCoroutine(val intervalMillis: Long) : suspend (Collector<Unit>) -> Unit {
    override suspend fun invoke(collector: Collector<Unit>) {
        while (true) {
            // The delay runs before each emit, so the first signal arrives one full interval after
            // starting.
            delay(intervalMillis)
            collector.emit(Unit)
        }
    }
}
