package app.articlepage.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.model.ArticlePageResponse
import app.articles.model.DisplayOptions
import app.articles.model.Facet
import app.articles.model.SortingOption2
import app.cart.CartManager
import app.exception.ApiError
import app.paging.PageRequest
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import app.shoppinglist.repository.ShoppingListRepository
import app.state.ReactiveStore
import app.ui.filter.FilterListState
import digital.riag.appsolution.models.request.ArticleRequestDTO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listing.ListUiState

/**
 * Base of the article list screens' view models. The page head (title, count, display options,
 * filters) comes from [loadFacets], the articles page by page from [createPageRequest], both for
 * the selected filters ([requestDto]) and sort order; the articles carry the shopping list's
 * quantities. The filter screen edits the selection through [loadFilters] and its states; the
 * screen handles the [eventChannel]'s events.
 */
abstract class ArticleListViewModel(
    val shoppingListRepo: ShoppingListRepository,
    val cartManager: CartManager,
    val favoritesManager: ReactiveStore,
    application: Application,
    val codename: String? = null,
    val slug: String? = null,
) : ViewModel() {
    /**
     * tryEmit never suspends. With no collector the event is dropped, and once 16 events wait
     * undelivered it fails and drops the event.
     */
    val eventChannel = MutableSharedFlow<ArticleEvent>(extraBufferCapacity = 16)

    /** The selected filters; the list shows those of [appliedRequest]. */
    var requestDto = ArticleRequestDTO(emptyList())
    /**
     * This changes only in setRefreshing, so edits the filter screen makes to requestDto stay
     * pending until the next reload.
     */
    var appliedRequest = requestDto
        private set

    val selectedSortingOption = MutableStateFlow(SortingOption2.RELEVANCE)

    /**
     * Empty head with total 0 until the first load succeeds, so loadNextPage asks for nothing
     * before then (0 items >= 0).
     */
    var currentHead = ArticlePageResponse("", 0, DisplayOptions(), emptyList(), emptyList())
        private set

    val uiState = MutableStateFlow(ListUiState(isLoading = true))

    /** The filter screen: its list of filters and the state of the selection it shows. */
    val filterState = MutableStateFlow<FilterState>(LoadingState)
    /**
     * Null until the first successful loadFilters.
     */
    val filterStateHolder = MutableStateFlow<FilterListState?>(null)

    var job: Job? = null

    /** The filters with their active terms, as the page reports them. */
    abstract fun groupActiveFacets(facets: List<Facet>): Map<String, List<String>>

    /** The page head for the selection, an ApiResult of the ArticlePageResponse. */
    abstract suspend fun loadFacets(codename: String?, slug: String?): Any?

    /** The articles of page [filterId] for the selection and sort order. */
    abstract fun createPageRequest(filterId: Int?): PageRequest

    /** Whether the screen offers its filters even where the page's display options hide them. */
    open val isAlwaysVisible: Boolean
        get() = false

    /** Whether the articles come page by page (else the first page holds them all). */
    protected open fun isPagingEnabled(): Boolean = true

    open fun applyDisplayOptions(displayOptions: DisplayOptions, activeFilters: Map<String, List<String>>) {}

    init {
        viewModelScope.launch {
            shoppingListRepo.getItems().collect { entries ->
                val quantities = entries.filter { !it.isChecked && it.sku != null }.associate { it.sku!! to it.quantity }
                // Articles not on the list, or checked off there, get quantity 0. The filter drops
                // entries without a sku, so the !! holds. With duplicate skus, the last entry
                // wins.
                uiState.value = uiState.value.copy(items = uiState.value.items.map { it.copy(shoppingListQuantity = quantities[it.sku] ?: 0) })
            }
        }
    }

    /** Loads the head and the first page again, for the selected filters and sort order. */
    open fun setRefreshing(shouldRefresh: Boolean) {
        // Cancelling keeps an older head or page from landing after the reset below.
        job?.cancel()
        appliedRequest = requestDto
        // This resets items and currentPage, so the list starts again from the first page.
        uiState.value = ListUiState(isLoading = true)
        job = viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            when (val head = loadFacets(codename, slug) as ApiResult<ApiError, ArticlePageResponse>) {
                is Failure -> uiState.value = ListUiState(error = head.error)
                is Success -> {
                    currentHead = head.value
                    eventChannel.tryEmit(SuccessState(head.value.title, head.value.displayOptions))
                    applyDisplayOptions(head.value.displayOptions, groupActiveFacets(head.value.facets))
                    // The page loads only after the head, so currentHead.total is known to
                    // loadNextPage.
                    loadPage()
                }
            }
        }
    }

    fun reload() = setRefreshing(true)

    /**
     * Any new sort order starts over from the first page.
     */
    fun onSortSelected(option: String) {
        selectedSortingOption.value = option
        reload()
    }

    /** Loads the next page, while the head's total is not reached (and after a failed page, that page again). */
    fun loadNextPage() {
        val state = uiState.value
        // This skips while a page is loading, unless that load failed. A failed page keeps
        // isLoading true with its error set, so it can be asked for again. It stops once the
        // loaded count reaches the head's total, e.g. 40 of 40.
        if ((state.isLoading && state.error == null) || !isPagingEnabled() || state.items.size >= currentHead.total) return
        uiState.value = state.copy(isLoading = true, error = null)
        job = viewModelScope.launch { loadPage() }
    }

    private suspend fun loadPage() {
        // currentPage is the next page to ask for. Only a successful page raises it by one, so a
        // retry asks for the same page.
        val page = uiState.value.currentPage
        // first() takes the list as it is now. Later changes reach the items through the collector
        // in init.
        val quantities = shoppingListRepo.getItems().first().filter { !it.isChecked && it.sku != null }.associate { it.sku!! to it.quantity }
        createPageRequest(page).collect { result ->
            val merged = MergeQuantitiesLambda(this)(result, quantities, cartManager.cart.value, favoritesManager.stateView.value)
            uiState.value = when (merged) {
                is Success -> uiState.value.copy(items = uiState.value.items + merged.value, isLoading = false, error = null, currentPage = page + 1)
                is Failure -> uiState.value.copy(error = merged.error)
                // Null ends loading without adding articles or moving to the next page.
                null -> uiState.value.copy(isLoading = false)
            }
        }
    }

    /**
     * Shows the filter screen the selection [request]: how many articles it leaves and the
     * filters with their terms; the pending change shows the apply buttons.
     */
    suspend fun loadFilters(request: ArticleRequestDTO) {
        // The selection becomes pending here. Only setRefreshing applies it.
        requestDto = request
        filterState.value = LoadingState
        @Suppress("UNCHECKED_CAST")
        when (val head = loadFacets(codename, slug) as ApiResult<ApiError, ArticlePageResponse>) {
            is Failure -> filterState.value = ErrorState(head.error)
            is Success -> {
                // showAll is true while the selection differs from the one the list shows.
                filterState.value = LoadedState(head.value.total, head.value.facets, request != appliedRequest)
                filterStateHolder.value = FilterListState(head.value.facets, request != appliedRequest)
            }
        }
    }
}
