/*
 * Article list view model that takes its articles and facets from MyProductsRepository, with
 * paging turned off. The init block collects loggedInState and calls setRefreshing on every
 * emission. While the state is false, setRefreshing cancels the running job and emits
 * LoginRequired; otherwise it hands over to the base class. Page requests use the current
 * requestDto and the selected sort order.
 */
package ui.search

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.articlepage.ui.ArticleListViewModel as BaseArticleListViewModel
import app.articlepage.ui.LoginRequired
import app.articles.model.DisplayOptions
import app.articles.model.Facet
import app.articlepage.ui.DisplayOptionsChanged
import app.paging.PageRequest
import app.cart.CartManager
import app.shoppinglist.repository.ShoppingListRepository
import app.account.CustomerSession
import app.state.ReactiveStore
import kotlinx.coroutines.launch
import article.MyProductsRepository
import article.fetchMyProductsArticles

class ArticleListViewModel(
    private val myProductsRepo : MyProductsRepository,
    private val appAccountManager : CustomerSession,
    shoppingListRepo: ShoppingListRepository,
    cartManager: CartManager,
    favoritesManager: ReactiveStore,
    application: Application
) : BaseArticleListViewModel(
    shoppingListRepo,
    cartManager,
    favoritesManager,
    application,
) {
    /**
     * Read synchronously through value in setRefreshing, while init collects the same flow.
     */
    private val accountFlow = appAccountManager.loggedInState

    init {
        viewModelScope.launch {
            // The list loads again whenever the customer logs in or out.
            appAccountManager.loggedInState.collect { setRefreshing(true) }
        }
    }

    /**
     * Keeps the facets whose key appears in requestDto.facets and maps each key to a one-element
     * list holding its label. With no match it falls back to the first facet, so facets must not
     * be empty. For example, requested key brand with facets brand and price gives {brand=[brand's
     * label]}.
     */
    override fun groupActiveFacets(facets: List<Facet>): Map<String, List<String>> {
        val currentFacets = requestDto.facets

        val filteredFacets = facets.filter { facet ->
            currentFacets?.any { currentFacet ->
                currentFacet.key == facet.key
            } == true
        }.takeIf { it.isNotEmpty() }

        return filteredFacets?.associate { facet -> facet.key to listOf(facet.label) }
            ?: mapOf(facets[0].key to listOf(facets[0].label))
    }

    /**
     * Reports paging as disabled to the base class.
     */
    protected override fun isPagingEnabled(): Boolean {
        return false
    }

    override fun applyDisplayOptions(displayOptions: DisplayOptions, activeFilters: Map<String, List<String>>) {
        eventChannel.tryEmit(DisplayOptionsChanged(displayOptions, activeFilters))
    }

    override fun createPageRequest(pageNumber: Int?): PageRequest {
        // A null page number is sent as page 0.
        return myProductsRepo.fetchMyProductsArticles(requestDto, pageNumber = pageNumber ?: 0, sortOrder = selectedSortingOption.value)
    }

    /**
     * Ignores codename and slug; the result always comes from fetchMyProducts.
     */
    override suspend fun loadFacets(codename: String?, slug: String?): Any? {
        return myProductsRepo.fetchMyProducts()
    }

    override fun setRefreshing(shouldRefresh: Boolean) {
        // When logged out, this stops any running load and asks the UI for a login instead of
        // refreshing.
        if (!accountFlow.value) {
            job?.cancel(null)
            eventChannel.tryEmit(LoginRequired)
        } else {
            super.setRefreshing(shouldRefresh)
        }
    }
}
