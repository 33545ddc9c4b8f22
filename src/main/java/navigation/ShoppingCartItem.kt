package navigation

import at.penny.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Shopping cart navigation item with badge support.
 * Has no search key or search name.
 *
 * @param codename Codename for the shopping cart page.
 */
class ShoppingCartItem(val codename: String) : NavigationItem("shoppingcart") {

    /**
     * Only the cart and the shopping list override the title, so other items give null and need
     * their title from elsewhere.
     */
    override fun getTitleResId(): Int = R.string.CartOverview_Title

    /**
     * Build the badge source from the cart state.
     */
    override fun createSource(badgeProvider: BadgeProvider): Flow<Int>? {
        // A new badge value is produced for each emitted cart state; the flow ends only when the
        // cart state flow ends.
        return badgeProvider.cartRepository.cart.map { cartState ->
            updateBadge(cartState)
        }
    }

    /**
     * Return the full route for the navigation call, built from the route and the codename.
     */
    override fun getRoute(): String = routeFor(route, codename)

    override fun getSearchKey(): String? = null

    override fun getSearchName(): String? = null
}
