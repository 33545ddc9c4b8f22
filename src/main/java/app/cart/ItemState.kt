package app.cart

/** State of the cart: not set yet, loading, or the cart itself (none: [EmptyCart]). */
abstract class ItemState
