package app.shoppinglist.ui

/** Holds the callback [value] of a row, so rows can carry their actions as data. */
class ClickHandler<T>(val value: T)
