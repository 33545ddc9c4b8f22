package app.shoppinglist.ui

/** What the shopping list shows: nothing stored ([Empty]) or its rows ([Success]). */
sealed class ListState {
    /**
     * Empty is a single object, so test for it with `is` or by identity.
     */
    object Empty : ListState()
}
