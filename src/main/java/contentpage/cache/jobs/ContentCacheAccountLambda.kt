/*
 * Runs as a suspend job that feeds the analytics tracker's logged-in state flow into a cleanup
 * collector, which reacts to each emission.
 */
package contentpage.cache.jobs

import digital.riag.appsolution.contentpage.cache.ContentCacheManager
import kotlinx.coroutines.CoroutineScope

class ContentCacheAccountLambda(
    private val manager: ContentCacheManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new collector is made on every invocation, so its emission count starts at zero each
        // time the job runs.
        val collector = ContentCacheCleanupCollector(manager)
        manager.analyticsTracker.loggedInState.collect(collector)
    }
}
