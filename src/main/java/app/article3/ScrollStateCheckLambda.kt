/*
 * Answers a scroll question about a LazyGridState: variant 0 reports canScrollBackward, and other
 * variants report whether the first visible item index is above 0.
 */
package app.article3

import androidx.compose.foundation.lazy.grid.LazyGridState

class ScrollStateCheckLambda(
    private val state: LazyGridState,
    private val variant: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (variant) {
            0 -> state.canScrollBackward
            else -> state.firstVisibleItemIndex > 0
        }
    }
}
