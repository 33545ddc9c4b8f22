package app.shoppinglist.ui

/**
 * Loaded list state; items holds the rows to render.
 */
data class Success(
    val closeFocusOnQuantity: Boolean, val items: List<ListRow>
): ListState()
