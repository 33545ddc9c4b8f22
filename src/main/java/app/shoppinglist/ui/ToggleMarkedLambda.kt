package app.shoppinglist.ui

import app.analytics.FilterAction as AnalyticsEvents
import util.ViewBindings

// kind 0 toggles showing marked items; any other kind clears the pending action.
class ToggleMarkedLambda(
    private val viewModel: ShoppingListViewModel,
    private val kind: Int
): () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Read and flip once so the stored state and the logged event always agree.
                val showMarked = !viewModel.showMarkedItems.value
                viewModel.showMarkedItems.value = showMarked
                ViewBindings.logEvent(
                    if (showMarked) AnalyticsEvents.ShowMarkedItems else AnalyticsEvents.HideMarkedItems,
                    "shoppinglist", "shoppinglist", "fromUserInput"
                )
                if (showMarked) {
                    // Only on showing, stores a kind 1 instance whose later call clears
                    // pendingItem.
                    viewModel.pendingItem.value = ToggleMarkedLambda(viewModel, 1)
                }
            }
            else -> {
                // Kind 1 clears the stored action; there is no toggle here.
                viewModel.pendingItem.value = null
            }
        }
    }
}
