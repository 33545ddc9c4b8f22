/*
 * Holds the detail screen state as a StateFlow and keeps it in step with the cart and the shopping
 * list. On construction it starts collecting a combination of cart changes, cart quantities, the
 * pending list count and favorites. Each emission rebuilds the current SuccessState with fresh
 * quantities and is ignored while the state is not a success. showArticle installs the first
 * SuccessState and feeds pendingCount from the list repository, which retriggers that combination.
 * LoadArticleLambda and AddToListLambda use the public repositories and call back into
 * showArticle.
 */
package app.article5

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article4.Article
import app.article4.ArticleDetail
import app.cart.QuantityChange
import app.session.ConfigRepository
import app.state.ReactiveStore
import article.ArticleRepository as ArticleDetailRepository
import at.penny.app.R
import app.cart.CartManager
import app.cart.NotSet
import display.isLargeScreenDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.shoppinglist.repository.ShoppingListRepository

class ArticleDetailViewModel(
    articleDetailRepo: ArticleDetailRepository,
    val shoppingListRepo: ShoppingListRepository,
    val configRepo: ConfigRepository,
    val cartManager: CartManager,
    val favoritesManager: ReactiveStore,
    application: Application
) : ViewModel() {

    /**
     * Shopping-list quantity of the shown article. It is written by showArticle's collector and
     * copied into the state by the combine below.
     */
    val pendingCount: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Read once from resources at construction. When true, LoadArticleLambda turns the shopping
     * list off.
     */
    val cartEnabled = application.baseContext.resources.getBoolean(R.bool.cart_enabled)

    val state: MutableStateFlow<ArticleDetailState> = MutableStateFlow<ArticleDetailState>(LoadingState)

    /**
     * Set inside the launched coroutine, so it reads false until that coroutine first runs.
     */
    var isLargeScreen = false

    private fun loadArticle(application: Application) {
        viewModelScope.launch {
            isLargeScreen = application.baseContext.isLargeScreenDevice()
            val cartDetails = cartManager.cartChange
            val favDetails = favoritesManager.stateView
            combine(
                cartDetails,
                cartManager.cartQuantities,
                pendingCount,
                favDetails,
                transform = { cartChange, shoppingCartState, pendingCount, favoriteDetails ->
                    state.value.let { state ->
                        var updatedArticle: ArticleDetail? = null
                        if (state is SuccessState) {
                            val mainArticle = state.article
                            // A SKU missing from the quantity map counts as zero.
                            val cartQuantity = shoppingCartState[mainArticle.sku] ?: 0
                            val isFavorite = ReactiveStore.checkReference(mainArticle.sku)
                            updatedArticle =
                                mainArticle.copy(
                                    quantity = cartQuantity,
                                    shoppingListQuantity = pendingCount,
                                    isFavorite = false
                                )
                        }
                        // Only a NotSet cart change yields a new state. Any other change yields
                        // null, which the collector skips, so the screen keeps its last state.
                        when (cartChange) {
                            is NotSet -> {
                                if (state is SuccessState && updatedArticle != null) {
                                    SuccessState(
                                        article = updatedArticle,
                                        isShoppingListEnabled = state.isShoppingListEnabled,
                                        isShoppingCartEnabled = state.isShoppingCartEnabled,
                                        detailsLoaded = state.detailsLoaded
                                    )
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                    }
                }
            ).collectLatest {
                // Null means no update, for example before showArticle has set a SuccessState.
                if (it != null) state.value = it
            }
        }
    }

    init {
        loadArticle(application)
    }

    fun showArticle(article: ArticleDetail, isShoppingListEnabled: Boolean) {
        state.value = SuccessState(
            article = article,
            isShoppingListEnabled = isShoppingListEnabled,
            isShoppingCartEnabled = cartEnabled,
            detailsLoaded = true
        )
        // Each call launches its own collector, which runs until viewModelScope is cancelled.
        if (isShoppingListEnabled) {
            viewModelScope.launch {
                shoppingListRepo.getItemCount(article.sku).collect {
                    pendingCount.value = it
                }
            }
        }
    }

    /** Shows [article], with the shopping list as the stored config enables it. */
    suspend fun loadArticle(article: ArticleDetail) = LoadArticleLambda(this, article)()

    /** Steps [article] in the shopping list under [category]; [onResult] gets its name when it is newly added. */
    suspend fun addToShoppingList(article: Article, category: String, action: QuantityChange, onResult: (String) -> Unit) =
        AddToListLambda(this, article, category, action, onResult)()
}
