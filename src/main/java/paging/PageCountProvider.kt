package paging

import androidx.compose.foundation.pager.PagerState

/** The page count of a pager that follows the carousel [state]. */
class PageCountProvider(private val state: PagerState, kind: Int) : () -> Int {
    /**
     * Read on each call, so the count follows the state's changes.
     */
    override fun invoke() = state.pageCount
}
