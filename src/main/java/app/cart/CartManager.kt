package app.cart

import app.result.ApiResult
import app.result.Success
import app.result.Failure
import kotlinx.coroutines.flow.Flow
import analytics.quantityEvent
import analytics.track
import app.analytics.Event
import app.article4.Article
import errors.CartError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/** The app's cart. This flavour of the app has no cart: it stays [EmptyCart]. */
class CartManager {
    /**
     * Nothing here ever sets this flow, so it always holds EmptyCart.
     */
    val cart: StateFlow<ItemState> = MutableStateFlow<ItemState>(EmptyCart.INSTANCE)

    /** The cart's change events: [NotSet] while nothing changes, and this flavour's cart sends no other. */
    val cartChange: StateFlow<ItemState> = MutableStateFlow<ItemState>(NotSet.INSTANCE)

    /** The cart state the article calls check before they go out. */
    val state: StateFlow<ItemState> get() = cart

    /** Deletes the cart: this flavour's cart is always empty, so there is nothing to delete. */
    suspend fun deleteCart(): ApiResult<Nothing, Unit> = Success(Unit)

    /** The store of the cart, which content pages are asked for; without a cart there is none. */
    val storeId: Flow<String?> = flowOf(null)

    /** The answer of a cart call in this flavour: it fails with [error]. */
    fun getCartFailure(error: Exception): ApiResult<Exception, Nothing> = Failure(error)

    /** Steps the cart quantity of [article]: this flavour has no cart, so the call fails with a [CartError]. */
    fun updateQuantity(article: Article, change: QuantityChange): ApiResult<CartError, Nothing> = Failure(CartError())

    /** The cart quantity of each article by sku (an empty cart holds none). */
    val cartQuantities: StateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())

    /** Reports a cart step of [article] made on the page [origin]. */
    fun track(article: Article, change: QuantityChange, origin: Event) {
        // quantityEvent may return null for a step, and then nothing is tracked.
        quantityEvent(article.quantity, change)?.track(origin.pageType, origin.pageName, "fromUserInput", article.sku, article.name)
    }
}
