package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry

/**
 * One list entry row; strike marks it drawn struck through.
 */
data class Entry(
    val item: ListEntry, val strike: Boolean, val onDismissed: RowAction,
    val onChecked: RowAction, val onQuantityChanged: RowAction
): ListRow()
