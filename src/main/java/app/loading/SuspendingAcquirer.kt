/*
 * Runs one load through a shared gate: loadSuspended acquires the gate, then runs a LoadAction
 * wrapped in an InterruptibleBlock via switchContext with an empty context, and releases the gate
 * in finally even when the load throws.
 */
package app.loading

import kotlin.coroutines.EmptyCoroutineContext

import actions.LoadAction
import cache.CacheStore
import coroutines.switchContext
import interrupt.InterruptibleBlock
import sync.CountingGate
import sync.Gate

internal class SuspendingAcquirer(
    val dataSource: CloseableBase,
    val cacheStore: CacheStore,
    mutex: CountingGate, val config: LoadConfig
) : AcquireSource {
    val mutex: Gate = mutex

    override suspend fun loadSuspended(): DrawableResult {
        mutex.acquire()
        try {
            return switchContext(EmptyCoroutineContext, InterruptibleBlock(LoadAction(this, 14), null))
        } finally {
            mutex.release()
        }
    }
}
