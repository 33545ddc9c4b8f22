/*
 * Wraps manager.preCacheContentPages in a suspend function object so it can be passed to
 * refreshIfExpired.
 */
package contentpage.cache.jobs

import digital.riag.appsolution.contentpage.cache.ContentCacheManager

class PrecacheContentPagesLambda(
    private val manager: ContentCacheManager,
) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.preCacheContentPages()
    }
}
