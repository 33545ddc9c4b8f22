package app.cart

import analytics.quantityEvent
import analytics.track
import app.analytics.Event
import app.article4.Article
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's cart. This flavour of the app has no cart: it stays [EmptyCart]. */
class CartManager {
    val cart: StateFlow<ItemState> = MutableStateFlow<ItemState>(EmptyCart.INSTANCE)

    /** The cart state the article calls check before they go out. */
    val state: StateFlow<ItemState> get() = cart

    /** The cart quantity of each article by sku (an empty cart holds none). */
    val cartQuantities: StateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())

    /** Reports a cart step of [article] made on the page [origin]. */
    fun track(article: Article, change: QuantityChange, origin: Event) {
        quantityEvent(article.quantity, change)?.track(origin.pageType, origin.pageName, "fromUserInput", article.sku, article.name)
    }
}
