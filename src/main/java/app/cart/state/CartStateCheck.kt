package app.cart.state

import app.cart.ItemState
import app.cart.Loading

/** Article calls depend on the cart, so they must not go out while it is still loading. */
fun checkCartState(state: ItemState) = check(state !is Loading) { "the cart is still loading" }
