/*
 * Holds the state of the shopping-list search page and turns user actions into repository writes,
 * analytics events and one-off messages. The search term, config and the repository's entries are
 * combined into uiState, which is collected eagerly and stays null until all three have a value.
 * Typing schedules a delayed search event. Quantity changes pick a change kind, log it and launch
 * an upsert, while close and success notices go through messages.
 */
package app.shoppinglist2

import app.analytics.FilterAction
import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articlepage.ui.ShoppingListSuggestionBuilder
import shoppinglist.suggestions.ShoppingListRepository as ShoppingListConfigRepository
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import app.cart.QuantityChange
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.shoppinglist.model.SearchItem as ShoppingItemInput
import app.shoppinglist.repository.ShoppingListRepository
import analytics.quantityEvent as actionForQuantityChange
import util.ViewBindings
import util.ViewBindings.logEvent as trackShoppingListEvent

class ShoppingListViewModel(
    val shoppingListConfigRepo: ShoppingListConfigRepository,
    val shoppingListRepo: ShoppingListRepository,
    val application: Application,
) : ViewModel() {
    /**
     * Has no replay, so events emitted while nothing collects are dropped.
     */
    val messages = MutableSharedFlow<SearchEvent>()
    val config = MutableStateFlow(ShoppingListConfigDTO(emptyList(), emptyList()))
    val searchTerm = MutableStateFlow(TextFieldValue(""))
    /**
     * The pending delayed tracking job, replaced on each input change.
     */
    private var searchJob: Job? = null
    val selectedItem = MutableStateFlow<ShoppingItemInput?>(null)

    fun updateSearchTerm(term: TextFieldValue) {
        searchTerm.value = term
        // Cancelling the previous job means that typing m, mi and mil within three seconds logs
        // only mil.
        searchJob?.cancel()
        // The search is only tracked once the input has stayed unchanged for three seconds.
        searchJob = viewModelScope.launch {
            delay(3000L)
            ViewBindings.logEvent(
                FilterAction.SearchProducts,
                category = "shoppinglist:search",
                label = "shoppinglist:search",
                type = "fromUserInput",
                term.text,
            )
        }
    }

    /**
     * The page state is rebuilt whenever the search term, config or the list's entries change.
     */
    val uiState = combine(
        searchTerm,
        config,
        shoppingListRepo.getItems(),
    ) { searchRequest, dto, entries ->
        ShoppingListSuggestionBuilder(this@ShoppingListViewModel, 1)(searchRequest, dto, entries) as SearchUiState
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Runs after the property initializers above, so uiState already exists when loading starts.
     */
    init {
        viewModelScope.launch { ShoppingListLoader(this@ShoppingListViewModel).load() }
    }

    /** A search suggestion is searched for. */
    fun onSuggestionClicked(suggestion: String) = updateSearchTerm(TextFieldValue(suggestion, TextRange(suggestion.length)))

    /**
     * emit suspends, so it needs a coroutine.
     */
    fun onBackPressed() {
        viewModelScope.launch { messages.emit(CloseSearch) }
    }

    fun onQuantityUpdate(item: ShoppingItemInput, quantity: Int) {
        val viewModel = this
        // The quantity before this change, compared against the new one.
        val currentQuantity = item.quantity
        val quantityChange =
            when {
                // Zero deletes, whatever the current quantity is.
                quantity == 0 -> QuantityChange.Delete
                // For example, going from 0 to 1 shows the success message and counts as Increase,
                // while going from 3 to 2 is Decrease.
                quantity > currentQuantity -> {
                    // First time the item is added to the list.
                    if (currentQuantity == 0) {
                        viewModel.viewModelScope.launch { ShowSuccessMessage(viewModel, item)() }
                    }
                    QuantityChange.Increase
                }
                else -> QuantityChange.Decrease
            }
        // A null action logs nothing; the type tells search results apart from typed input.
        actionForQuantityChange(currentQuantity, quantityChange)?.let { action ->
            trackShoppingListEvent(
                action,
                "shoppinglist:search",
                "shoppinglist:search",
                if (item.isFromSearchResults) "fromSearchResults" else "fromUserInput",
                item.name,
            )
        }
        // The upsert receives the new quantity and decides itself whether to add, update or
        // delete.
        viewModel.viewModelScope.launch { UpsertShoppingItem(viewModel, item, quantity)() }
    }
}
