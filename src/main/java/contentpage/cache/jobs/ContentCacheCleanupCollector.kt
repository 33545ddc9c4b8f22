/*
 * Counts logged-in state emissions and ignores the Boolean value itself. The first emission hands
 * precaching to the request factory's expiry check. Each later one removes content-page URLs from
 * the page repository and precaches again.
 */
package contentpage.cache.jobs

import digital.riag.appsolution.contentpage.cache.ContentCacheManager
import kotlinx.coroutines.flow.FlowCollector
import app.logs.AppLogger
import kotlin.time.Duration.Companion.hours

class ContentCacheCleanupCollector(private val manager: ContentCacheManager) : FlowCollector<Boolean> {

    /**
     * The number of emissions seen so far; only its position decides which branch runs.
     */
    private var index = 0

    // The first emission runs the precaching through the rate limiter; later ones drop cached content pages and precache again.
    override suspend fun emit(value: Boolean) {
        // This is a post-increment, so previousId holds the count before this emission and the
        // first call sees 0.
        val previousId = index++
        if (previousId < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        when (previousId) {
            0 -> {
                // Passes a 24-hour window, a fixed key and the precache job; refreshIfExpired
                // decides whether the job runs.
                manager.requestFactory.refreshIfExpired(
                    24.hours,
                    "ContentCacheManager_precacheContentPages",
                    PrecacheContentPagesLambda(manager),
                )
            }

            else -> {
                AppLogger.e("cleaning cached content pages")
                val iterator = manager.pageRepo.urls()
                while (iterator.hasNext()) {
                    val url = iterator.next()
                    if (url.contains("/api/v2/contentpage")) {
                        // Removing through the iterator lets the loop go on after a match, for
                        // example dropping a URL that contains /api/v2/contentpage/12.
                        iterator.remove()
                    }
                }
                manager.preCacheContentPages()
            }
        }
    }
}
