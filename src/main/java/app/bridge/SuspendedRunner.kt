/*
 * Runs a suspend block under the holder's mutex after installing a cancel token tied to the
 * calling coroutine's Job, and afterwards removes that token only if no later takeOver has
 * replaced it.
 */
package app.bridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

@PublishedApi
internal class SuspendedRunner(
    @PublishedApi internal val scopeContext: ScopeContext,
    @PublishedApi internal val holder: ScopeHolder,
    @PublishedApi internal val block: suspend () -> Any?,
) {
    @PublishedApi
    internal suspend fun CoroutineScope.run(): Any? {
        val scrollJob = this.coroutineContext[Job]!!
        val token = CancelToken(scopeContext, scrollJob)
        holder.takeOver(token)
        val disposable = holder.mutex
        disposable.lock(null)
        try {
            try {
                return block()
            } finally {
                // The nested finally blocks clear the token before the mutex is unlocked, even
                // when block throws.
                clearToken(token)
            }
        } finally {
            disposable.unlock(null)
        }
    }

    // Resets the holder's current token, but only while it is still this one.
    private fun clearToken(token: CancelToken) {
        val current = holder.currentToken
        while (true) {
            if (current.compareAndSet(token, null)) {
                return
            }
            // A failed swap with another token now present means a newer takeOver won, so that
            // token is left alone.
            if (current.get() != token) {
                return
            }
        }
    }
}
