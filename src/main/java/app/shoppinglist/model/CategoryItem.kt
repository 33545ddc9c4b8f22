package app.shoppinglist.model

import app.shoppinglist.ui.ClickHandler

/**
 * An item of a shopping list category as the categories screen lists it, with its [quantity] on the
 * list (0 while it is not on it); [handler] sets another quantity.
 */
data class CategoryItem(
    val categoryId: String,
    val name: String,
    val icon: String?,
    val quantity: Int,
    val handler: ClickHandler<(CategoryItem, Int) -> Unit>,
) {
    /** Puts the item on the list once, after [onIncrease]. */
    fun add(onIncrease: () -> Unit) {
        // onIncrease runs before the handler is called.
        onIncrease()
        // This always sets the quantity to 1, whatever the current quantity is.
        handler.value(this, 1)
    }

    fun increase() = handler.value(this, quantity + 1)

    /**
     * From quantity 0 this passes -1, and the handler receives it as is.
     */
    fun decrease() = handler.value(this, quantity - 1)

    fun updateQuantity(value: Int) = handler.value(this, value)
}
