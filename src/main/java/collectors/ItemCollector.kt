package collectors

import app.shoppinglist.dao.ListEntry
import app.shoppinglist.ui.ShoppingListViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector the shrinker merged from several; kind 6, the one the app builds, keeps the
 * shopping list's stored entries in its view model.
 */
class ItemCollector(private val target: Any, private val kind: Int) : FlowCollector<List<ListEntry>> {
    /**
     * Any kind is treated as a shopping list view model, so another target type throws
     * ClassCastException on the first emission.
     */
    override suspend fun emit(value: List<ListEntry>) {
        (target as ShoppingListViewModel).itemsState.value = value
    }
}
