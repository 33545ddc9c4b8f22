package app.shoppinglist.model

/**
 * An item the search screen suggests: a category's item matching the typed text, or the typed
 * text itself (no [category], not [isFromSearchResults]), with its [quantity] on the list.
 */
data class SearchItem(
    val quantity: Int,
    val name: String,
    val category: String,
    val icon: String?,
    val isFromSearchResults: Boolean,
)
