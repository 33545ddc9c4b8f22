package app.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import article.ArticleRepository
import at.penny.app.R
import app.article4.ArticleSearchConfig
import app.articles.model.SearchResult
import app.cart.CartManager
import app.cart.QuantityChange
import app.session.ConfigRepository
import display.isLargeScreenLayout
import app.state.ReactiveStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listing.ListUiState
import app.article4.Article
import app.result.Failure
import app.result.Success
import app.shoppinglist.repository.ShoppingListRepository

class SearchViewModel(
    val articlePageRepo:   ArticleRepository,
    val shoppingListRepo:  ShoppingListRepository,
    val cartManager:       CartManager,
    val configRepo:        ConfigRepository,
    val favoritesManager:  ReactiveStore,
    application: Application
) : ViewModel() {
    val uiStateFlow = MutableStateFlow( ListUiState() )
    val state: StateFlow<ListUiState> = uiStateFlow

    val searchStateFlow = MutableStateFlow<SearchState?>(null)
    val searchState: StateFlow<SearchState?> = searchStateFlow

    /** The search config of the app config: the title and suggestions shown before a search. */
    val articleSearchFlow = MutableStateFlow<ArticleSearchConfig?>(null)

    private var searchJob: Job? = null
    private var pageJob: Job? = null
    private var head: SearchResult? = null

    val cartEnabled = application.baseContext.resources.getBoolean( R.bool.cart_enabled)

    init {
        viewModelScope.launch { LoadArticlesLambda(this@SearchViewModel)(this) }
        // Use ShoppingListRepository when cart is disabled: the articles shown follow the list's
        // quantities.
        viewModelScope.launch {
            shoppingListRepo.getItems().collect { entries ->
                val merged = MergeArticlesLambda(1)(Success(state.value.items), entries, favoritesManager.stateView.value)
                if (merged is Success) uiStateFlow.value = state.value.copy(items = merged.value)
            }
        }
    }

    val isLargeScreen = isLargeScreenLayout(application.baseContext)

    /**
     * Loads the next page of [term]'s results into the list state, with the shopping list's
     * quantities, until the head's total is loaded; after a failed page it loads that page again.
     */
    fun loadPages(term: String) {
        val current = state.value
        if ((current.isLoading && current.error == null) || current.items.size >= (head?.total ?: 0)) return
        uiStateFlow.value = current.copy(isLoading = true, error = null)
        pageJob = viewModelScope.launch {
            val entries = shoppingListRepo.getItems().first()
            articlePageRepo.fetchArticles(categoryId = term, pageNumber = current.currentPage)
                .map { page -> MergeArticlesLambda(1)(page, entries, favoritesManager.stateView.value) }
                .collect(ResultCollector(this@SearchViewModel, 1))
            if (state.value.error == null) uiStateFlow.value = state.value.copy(currentPage = current.currentPage + 1)
        }
    }

    fun search(term: String) {
        // Any previous search job is cancelled first, so a blank term also stops an in-flight
        // search from later overwriting the cleared result.
        searchJob?.cancel()

        if( term.isBlank()) {
            clearResults()
            return
        }

        // Debounced search with loading state
        searchJob = viewModelScope.launch {
            searchStateFlow.value = LoadingState
            // The 400 ms wait sits before the repository call, so typing in quick succession
            // cancels the earlier job here and only the last term reaches fetchSearchHead.
            delay(400) // a newer search cancels this job while waiting

            when( val possibleArticles = articlePageRepo. fetchSearchHead( term)) {
                is Failure -> { searchStateFlow.value = ErrorState( possibleArticles.error) }
                is Success -> {
                    val articleFlow = possibleArticles.value
                    // A zero count is reported as NoResults without starting paging, so no page
                    // flow is collected for an empty search.
                    if (articleFlow.total == 0) {
                        searchStateFlow.value = NoResults
                    } else {
                        // Start a new search from the first page
                        pageJob?.cancel()
                        uiStateFlow.value = ListUiState()
                        head = articleFlow
                        loadPages(term)
                        ResultCollector(this@SearchViewModel, 0).emit(SuccessState(articleFlow, articleSearchFlow.value))
                    }
                }
            }
        }
    }

    fun clearResults() {
        // A null head with the search config is what an empty search shows, as opposed to
        // NoResults.
        pageJob?.cancel()
        head = null
        uiStateFlow.value = ListUiState()
        searchStateFlow.value = SuccessState(
            null,
            articleSearchFlow.value
        )
    }

    fun addToShoppingList(
        shoppingItem: Article,
        source: String,
        quantity: QuantityChange
    ) {
        // The add runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            shoppingListRepo.changeQuantity( shoppingItem, source, quantity)
        }
    }
}
