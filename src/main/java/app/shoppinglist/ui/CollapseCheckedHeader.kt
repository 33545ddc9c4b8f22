package app.shoppinglist.ui

/**
 * Header row for the checked entries; number is shown and onClick toggles expanded.
 */
data class CollapseCheckedHeader(
    val number: Int, val expanded: Boolean, val onClick: RowAction
): ListRow()
