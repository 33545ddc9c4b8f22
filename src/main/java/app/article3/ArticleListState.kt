/*
 * Pairs the article list's paging UI state with its subcategories.
 */
package app.article3

import listing.ListUiState

data class ArticleListState(
    val articlePagingState: ListUiState,
    val subcategories: List<*>
)
