package app.shoppinglist2

import app.analytics.FilterAction
import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articlepage.ui.ShoppingListSuggestionBuilder
import config.ShoppingListConfigRepository
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import extensions.asUiState
import extensions.combineWith
import extensions.trackEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.ShoppingItemInput
import repository.ShoppingListRepository

class ShoppingListViewModel(
    val shoppingListConfigRepo: ShoppingListConfigRepository,
    val shoppingListRepo: ShoppingListRepository,
    val application: Application,
) : ViewModel() {
    /**
     * Without a replay buffer, messages emitted while nobody collects are dropped.
     */
    val messages = MutableSharedFlow<ShoppingListScreenMessage>()
    val config = MutableStateFlow(ShoppingListConfigDTO(emptyList(), emptyList()))
    val searchTerm = MutableStateFlow(TextFieldValue(""))
    /**
     * Holds the pending tracking job so each new keystroke can cancel the previous one.
     */
    private var searchJob: Job? = null
    val selectedItem = MutableStateFlow<ShoppingItemInput?>(null)

    fun updateSearchTerm(term: TextFieldValue) {
        searchTerm.value = term
        // Cancelling first means only the last term in a burst of typing is tracked.
        searchJob?.cancel()
        // The search is only tracked once the input has stayed unchanged for three seconds.
        searchJob = viewModelScope.launch {
            delay(3000L)
            FilterAction.SearchProducts.trackEvent(
                category = "shoppinglist:search",
                label = "shoppinglist:search",
                type = "fromUserInput",
                value = term.text,
            )
        }
    }

    /**
     * The page state is rebuilt whenever the search term, config or stored suggestions change;
     * selectedItem is always null here.
     */
    val uiState = searchTerm.combineWith(
        config,
        shoppingListRepo.observeSuggestions(),
    ) { searchRequest, dto, suggestions ->
        ShoppingListPageState(
            searchInput = searchRequest.text,
            suggestions = ShoppingListSuggestionBuilder(this@ShoppingListViewModel)(
                suggestions,
                dto.emptyIcon,
                dto.faqIcon,
            ),
            selectedItem = null,
        )

    }.asUiState<ShoppingListPageState>()

    init {
        // The loader starts once, when the view model is created, and is cancelled with
        // viewModelScope.
        viewModelScope.launch { ShoppingListLoader(this@ShoppingListViewModel)() }
    }
}
