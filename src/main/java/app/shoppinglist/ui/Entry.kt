package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry

/**
 * One list entry row; completed marks it drawn struck through.
 */
data class Entry(
    val entry: ListEntry, val completed: Boolean, val onSwipe: ClickHandler<() -> Unit>,
    val paintFlag: ClickHandler<() -> Unit>, val onQuantityChanged: ClickHandler<(Int) -> Unit>
): ListRow()
