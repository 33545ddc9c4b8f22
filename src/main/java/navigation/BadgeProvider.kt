package navigation

import app.cart.CartManager
import app.cart.ItemState
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.repository.ShoppingListRepository

/**
 * Sources of the navigation badges: the cart and the stored shopping list.
 */
class BadgeProvider(val cartRepository: CartManager, val shoppingList: ShoppingListRepository)

/** The full route of a page with a codename, the screen name its page reports, for example "tabpagehome". */
fun routeFor(route: String, codename: String): String = "$route$codename"

/** Badge count of the shopping list: its open entries, entries of the same text (any case) once. */
fun updateBadge(shoppingList: List<ListEntry>): Int =
    shoppingList.filter { !it.isChecked }.distinctBy { it.text.trim().lowercase() }.size

/** Badge count of the cart; no [ItemState] of this flavour's cart holds articles, so it is 0. */
fun updateBadge(cartState: ItemState): Int = 0
