package app.article3

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

class ScrollAnimationCoroutine(
    private val listState: LazyGridState,
) : suspend (CoroutineScope) -> Unit {
    // Animates the grid back to its first item
    override suspend fun invoke(p1: CoroutineScope) {
        listState.animateScrollToItem(0)
    }
}
