package app.shoppinglist.ui

/** One row of the shopping list: a category [Title], an [Entry] or the [CollapseCheckedHeader]. */
sealed class ListRow
