/*
 * Moves the pager forward one page at a time until the scope is cancelled, waiting slidingSpeed
 * seconds before each move and wrapping from the last image back to the first.
 */
package app.content3

import androidx.compose.animation.core.spring
import app.content.ImageSlider
import androidx.compose.foundation.pager.PagerState as SliderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

suspend fun CoroutineScope.carouselAutoScroll(
    config: ImageSlider,
    pager: SliderState,
) {
    if (!isActive) return
    delay(config.slidingSpeed.seconds)
    while (true) {
        // With 3 images, page 2 wraps to page 0 and pages 0 and 1 step to the next page.
        val nextPage = if (pager.currentPage + 1 >= config.images.size) 0 else pager.currentPage + 1
        pager.animateScrollToPage(nextPage, 0f, spring())
        if (!isActive) return
        delay(config.slidingSpeed.seconds)
    }
}
