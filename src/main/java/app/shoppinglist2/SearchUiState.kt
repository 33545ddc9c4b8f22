/*
 * Holds what the search screen shows (the term as a TextFieldValue, plus suggestions and items)
 * and the callbacks it calls for user actions.
 */
package app.shoppinglist2

import androidx.compose.ui.text.input.TextFieldValue as SearchRequest
import app.shoppinglist.model.SearchItem

data class SearchUiState(
    val searchTerm: SearchRequest,
    val suggestions: List<*>,
    val items: List<*>,
    val onQuantityUpdate: (SearchItem, Int) -> Unit,
    val onSearch: (SearchRequest) -> Unit,
    val onBackPressed: () -> Unit,
    val onSuggestionClicked: (String) -> Unit
)
