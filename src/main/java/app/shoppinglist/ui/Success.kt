package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry

/**
 * Loaded list state; items holds the entries to render.
 */
data class Success(
    val closeFocusOnQuantity: Boolean, val items: List<ListEntry>
): ListState()
