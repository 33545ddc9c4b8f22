package app.shoppinglist.ui

/**
 * Header row for the checked entries; count is shown and onClick toggles expanded.
 */
data class CollapseCheckedHeader(
    val count: Int, val expanded: Boolean, val onClick: ClickHandler<() -> Unit>
): ListRow()
