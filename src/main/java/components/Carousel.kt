package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The state of a [Carousel] starting at [initialPage]; its pages go on without end. */
@Composable
fun rememberCarouselState(initialPage: Int): PagerState = rememberPagerState(initialPage) { Int.MAX_VALUE }

/** Pages that swipe without end; [content] is the compiled composable lambda of a page (pager scope, page). */
@Composable
fun Carousel(modifier: Modifier, state: PagerState, preloadPageCount: Int, content: ComposableLambda) =
    HorizontalPager(state, modifier, beyondViewportPageCount = preloadPageCount) { content(this, it, currentComposer, 0) }

/** A dot for each of [pageCount] pages, the one [pageIndexMapping] gives for the current page in [activeColor]. */
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier,
    pageCount: Int,
    pageIndexMapping: (Int) -> Int,
    activeColor: Color,
    inactiveColor: Color,
    spacing: Dp,
) {
    // With rememberCarouselState, currentPage runs up to Int.MAX_VALUE. pageIndexMapping must fold
    // it into 0 until pageCount: with page % 3, page 7 lights the second dot. A value outside that
    // range lights no dot.
    val current = pageIndexMapping(pagerState.currentPage)
    Row(modifier, Arrangement.spacedBy(spacing)) {
        // spacing is both the gap between dots and each dot's diameter.
        repeat(pageCount) { Box(Modifier.size(spacing).background(if (it == current) activeColor else inactiveColor, CircleShape)) }
    }
}
