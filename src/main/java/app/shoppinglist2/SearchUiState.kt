package app.shoppinglist2

import app.articlepage.ui.ArticleActionReference
import app.devsettings.lambdas.ClickHandler
import search.SearchRequest

/**
 * Everything the search screen renders, together with the callbacks it invokes for user actions.
 */
data class SearchUiState(
    val searchTerm: SearchRequest,
    val suggestions: List<*>,
    val items: List<*>,
    val onQuantityUpdate: ArticleActionReference,
    val onSearch: ClickHandler,
    val onBackPressed: () -> Unit,
    val onSuggestionClicked: ClickHandler
)
