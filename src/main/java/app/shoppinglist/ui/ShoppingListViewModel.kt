/*
 * Holds the shopping list's UI state in MutableStateFlows and runs each change as a coroutine in
 * viewModelScope. Each change is an action object that calls the repository. uiState combines the
 * items, show-marked and editing flows through BuildListItemsLambda. Deletions can post an undo
 * snackbar into snackbarState, which the screen collects. All launched work is cancelled when
 * viewModelScope ends.
 */
package app.shoppinglist.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FilterAction
import shoppinglist.suggestions.ShoppingListRepository as ShoppingListConfigRepository
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.repository.ShoppingListRepository
import app.snackbar.ActionState
import app.snackbar.SnackbarState
import app.snackbar.StaticMessage
import at.penny.app.R
import digital.riag.appsolution.shoppinglist.presentation.categories.CategoriesActivity
import util.ViewBindings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ShoppingListViewModel(val repository: ShoppingListRepository, val configRepository: ShoppingListConfigRepository) : ViewModel() {
    val itemsState = MutableStateFlow(emptyList<ListEntry>())
    val pendingItem = MutableStateFlow<(() -> Unit)?>(null)
    /**
     * This is the same flow object as pendingItem, not a read-only view, so writes through either
     * name are seen by both.
     */
    val pendingItemState = pendingItem
    /**
     * Typed Any?; showUndo fills it with a SnackbarState.
     */
    val snackbarState = MutableStateFlow<Any?>(null)
    val showMarkedItems = MutableStateFlow(false)
    val isEditingState = MutableStateFlow(false)

    /**
     * The list is rebuilt whenever the items, shown-marked or editing state emits.
     */
    val uiState = combine(itemsState, showMarkedItems, isEditingState, BuildListItemsLambda(this))

    init {
        // Both coroutines start when the view model is created.
        viewModelScope.launch(block = ObserveItemsLambda(this))
        viewModelScope.launch(block = CollectItemsLambda(this))
    }

    /** The add button: opens the categories screen, from which items go on the list. */
    fun onAddClicked(activity: Activity) {
        activity.startActivity(Intent(activity, CategoriesActivity::class.java))
        isEditingState.value = true
    }

    fun showUndo(count: Int, undoAction: () -> Unit) {
        // count fills the deleted message's format argument, and the Undo action runs undoAction.
        snackbarState.value = SnackbarState(StaticMessage(R.string.ShoppingList_Snackbar_Deleted, count), ActionState(StaticMessage(R.string.ShoppingList_Snackbar_Undo), undoAction))
    }

    fun checkItem(item: ListEntry) {
        // The event reflects the state before the toggle: a checked item logs MarkOpen, an open
        // one logs MarkDone.
        ViewBindings.logEvent(if (item.isChecked) FilterAction.MarkOpen else FilterAction.MarkDone, "shoppinglist", "shoppinglist", "fromUserInput", item.text, item.id)
        viewModelScope.launch(block = ToggleItemLambda(this, item))
    }

    fun changeQuantity(item: ListEntry, amount: Int) {
        // This sends the same event as checkItem, chosen by the checked flag and not by the amount.
        ViewBindings.logEvent(if (item.isChecked) FilterAction.MarkOpen else FilterAction.MarkDone, "shoppinglist", "shoppinglist", "fromUserInput", item.text, item.id)
        // UpdateItemAmountLambda deletes the entry when amount is zero or less.
        viewModelScope.launch(block = UpdateItemAmountLambda(amount, this, item))
    }

    fun deleteItems(items: List<ListEntry>) {
        viewModelScope.launch(block = ProcessItemsLambda(this, items))
    }

    /**
     * Uses the current itemsState snapshot, checked entries included.
     */
    fun deleteAllItems() = deleteItems(itemsState.value)

    fun markAllItems() {
        viewModelScope.launch(block = CheckAllLambda(this))
    }

    fun restoreItems(items: List<ListEntry>) {
        viewModelScope.launch(block = SaveItemsLambda(this, items))
    }

    companion object {
        /**
         * Takes the view model explicitly because it lives in the companion. The undo snackbar
         * with count 1 is posted right after the removal is launched, without waiting for it to
         * finish.
         */
        fun dismissItem(item: ListEntry, viewModel: ShoppingListViewModel) {
            ViewBindings.logEvent(FilterAction.RemoveProduct, "shoppinglist", "shoppinglist", "fromUserInput", item.text, item.id)
            viewModel.viewModelScope.launch(block = RemoveItemLambda(viewModel, item))
            viewModel.showUndo(1, ItemActionLambda(item, viewModel))
        }
    }
}
