package app.cart

/** A step of an article's quantity in the cart or the shopping list: one more, one less, or none at all. */
enum class QuantityChange { Increase, Decrease, Delete }
