package app.shoppinglist.model

import app.article4.Image
import app.shoppinglist.ui.ClickHandler

/** A category of the categories screen: its heading and, while [expanded], its [items]. */
data class ShoppingListCategory(
    val id: Int,
    val title: String,
    val image: Image?,
    val expanded: Boolean,
    val items: List<CategoryItem>,
    val onToggle: ClickHandler<() -> Unit>,
) {
    /**
     * This calls the callback the transform gave, which flips this category's id among the
     * expanded ones.
     */
    fun toggle() = onToggle.value()
}
