package app.shoppinglist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FilterAction
import app.shoppinglist.config.ShoppingListConfigRepository
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.repository.ShoppingListRepository
import app.content.ContentPageState
import app.viewbindings.ViewBindings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ShoppingListViewModel(val repository: ShoppingListRepository, val configRepository: ShoppingListConfigRepository) : ViewModel() {
    val itemsState = MutableStateFlow(emptyList<ListEntry>())
    val pendingItem = MutableStateFlow<(() -> Unit)?>(null)
    val pendingItemState = pendingItem
    val snackbarState = MutableStateFlow<Any?>(null)
    val isLoadingState = MutableStateFlow(false)
    val isEditingState = MutableStateFlow(false)

    /**
     * The list is rebuilt whenever the items, loading or editing state emits.
     */
    val uiState = ViewBindings.combine(itemsState, isLoadingState, isEditingState, BuildListItemsLambda(this))

    init {
        // Both collectors start once per ViewModel and stop when viewModelScope is cleared.
        viewModelScope.launch(block = ObserveItemsLambda(this))
        viewModelScope.launch(block = CollectItemsLambda(this))
    }

    fun showUndoSnackbar(count: Int, undoAction: () -> Unit) {
        // The snackbar state is replaced, not queued, so a new undo drops any pending one.
        snackbarState.updateValue(ContentPageState(count, undoAction, 2))
    }

    fun toggleDone(item: ListEntry) {
        ViewBindings.trackEvent(if (item.done) FilterAction.MarkOpen else FilterAction.MarkDone, "shoppinglist", "shoppinglist", "fromUserInput", item.name, item.id)
        viewModelScope.launch(block = ToggleItemLambda(this, item))
    }

    fun setItemAmount(item: ListEntry, amount: Int) {
        // This sends the same event as toggleDone, chosen by the done flag and not by the amount.
        ViewBindings.trackEvent(if (item.done) FilterAction.MarkOpen else FilterAction.MarkDone, "shoppinglist", "shoppinglist", "fromUserInput", item.name, item.id)
        viewModelScope.launch(block = UpdateItemAmountLambda(amount, this, item))
    }

    companion object {
        fun removeItem(item: ListEntry, viewModel: ShoppingListViewModel) {
            ViewBindings.trackEvent(FilterAction.RemoveProduct, "shoppinglist", "shoppinglist", "fromUserInput", item.name, item.id)
            // Removal is launched before the snackbar shows, so undo acts on an item already being
            // deleted.
            viewModel.viewModelScope.launch(block = RemoveItemLambda(viewModel, item))
            viewModel.showUndoSnackbar(1, ItemActionLambda(item, viewModel))
        }
    }
}
