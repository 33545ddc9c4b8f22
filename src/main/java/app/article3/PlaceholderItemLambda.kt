/*
 * Composes the trailing list slot, which shows a LoadingIndicator while the paging state is
 * loading and emits nothing otherwise. Both variants run the same steps.
 */
package app.article3

import androidx.compose.runtime.Composer
import app.articlelist.ui.LoadingIndicator

class PlaceholderItemLambda(
    private val variant: Int,
    private val state: ArticleListState,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        p1: Any,
        p2: Composer,
        p3: Int,
    ) {
        when (variant) {
            0 -> {
                // Skips only when the masked flags equal 16 and the composer allows skipping;
                // isLoading is read only when the slot is not skipped.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else if (state.articlePagingState.isLoading) {
                    LoadingIndicator(null, p2, 0, 1)
                }
            }
            else -> {
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else if (state.articlePagingState.isLoading) {
                    LoadingIndicator(null, p2, 0, 1)
                }
            }
        }
    }
}
