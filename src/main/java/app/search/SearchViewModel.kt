package app.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import article.ArticleRepository
import at.penny.app.R
import app.cart.CartManager
import app.cart.QuantityChange
import app.session.ConfigRepository
import display.isLargeScreenLayout
import app.state.ReactiveStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import listing.ListUiState
import app.article4.Article
import model.ArticleCategory
import model.ToolbarContainer
import outcome.Failure
import outcome.Success
import paging.SearchController
import shoppinglist.ShoppingListRepository

class SearchViewModel(
    val articlePageRepo:   ArticleRepository,
    val shoppingListRepo:  ShoppingListRepository,
    val cartManager:       CartManager,
    val configRepo:        ConfigRepository,
    val favoritesManager:  ReactiveStore,
    application: Application
) : ViewModel() {
    private val _uiState = MutableStateFlow( ListUiState() )
    val uiState = _uiState

    private val _selectedCategory = MutableStateFlow<ToolbarContainer?>(null)
    private val _events = MutableStateFlow<MessageState>( MessageState.Idle )
    val events = _events

    private var searchJob: Job? = null

    val cart_enabled = application.baseContext.resources.getBoolean( R.bool.cart_enabled)

    // Use ShoppingListRepository when cart is disabled
    val shoppingListItems = shoppingListRepo.observeItems()

    init {
        // Loading is signalled before the coroutine starts, so observers never see Idle while
        // categories are being fetched.
        _events.value = MessageState.Loading
        viewModelScope.launch {
            val categories = when( val result = articlePageRepo.fetchArticles()) {
                is Failure -> {
                    _uiState.value = _uiState.value.copy(
                        error = result.value,
                        isLoading = false
                    )
                    emptyList<ArticleCategory>()
                }
                is Success -> { result.value }
            }

            // On success this replaces the whole state; on failure it also runs with an empty
            // list, replacing the error that was just set.
            _uiState.value = ListUiState(categories = categories)
        }
    }

    val isLargeScreen = isLargeScreenLayout(application.baseContext)

    val searchController: SearchController = SearchController(
        initialPage = _uiState.value.currentPage,
        setLoading = { loading -> _uiState.value = _uiState.value.copy(isLoading = loading) },
        clearResults = ::clearResults,
        reloadPages = { term: String ->
            viewModelScope.launch {
                loadPages( term)
                    .collect { pages -> _events.value = SuccessState(pages, _selectedCategory.value) }
            }
        },
        setCurrentPage = { page -> _uiState.value = _uiState.value.copy(currentPage = page) }
    )

    // Pages of the search combined with the cart (or shopping list) and the favorites
    private fun loadPages(term: String) =
        searchController.sourceFor(term).let { pageFlow ->
            if( cart_enabled) {
                // The combined flow re-emits whenever the pages, the cart or the favorites change,
                // so quantities and favorite marks stay current without reloading pages.
                combine(
                    pageFlow,
                    cartManager. cartState,
                    favoritesManager. stateView
                ) { pages, cartState, favorites -> mergeArticles(pages, cartState, favorites) }
            } else combine(
                pageFlow,
                shoppingListItems,
                favoritesManager. stateView
            ) { pages, shoppingList, favorites -> mergeArticles(pages, shoppingList, favorites) }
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
            _events.value = MessageState.Loading
            // The 400 ms wait sits before the repository call, so typing in quick succession
            // cancels the earlier job here and only the last term reaches fetchSearchHead.
            delay(400) // a newer search cancels this job while waiting

            when( val possibleArticles = articlePageRepo. fetchSearchHead( term)) {
                is Failure -> { _events.value = ErrorState( possibleArticles.value) }
                is Success -> {
                    val articleFlow = possibleArticles.value
                    // A zero count is reported as NoResults without starting paging, so no page
                    // flow is collected for an empty search.
                    if (articleFlow.count == 0) {
                        _events.value = NoResults
                    } else launch {
                        // Start a new search from the first page
                        _uiState.value = ListUiState()
                        // The controller goes back to the first page before the flows are built,
                        // so a new term never continues from the previous term's page.
                        searchController.resetPage()
                        if( cart_enabled) combine( loadPages( term), cartManager.cartItems) { pages, cartItems ->
                            SuccessState( createArticleResult( pages, cartItems, articleFlow), _selectedCategory.value)
                        }.collect { _events.value = it }
                        else loadPages( term)
                            .collect { pages ->
                                _events.value = SuccessState( createArticleResult( pages, articleFlow), _selectedCategory.value)
                            }
                    }
                }
            }
        }
    }

    private fun clearResults() {
        // A null page list with the current category is what an empty search shows, as opposed to
        // NoResults.
        _events.value = SuccessState(
            null,
            _selectedCategory.value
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
            shoppingListRepo.addItem( shoppingItem, source, quantity)
        }
    }
}
