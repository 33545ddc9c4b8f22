package listing

import app.article4.Article
import app.exception.ApiError

/** The pages of an article list loaded so far: their [items], the last page's [error], whether a page is loading, and the page to load next. */
data class ListUiState(
    val items: List<Article> = emptyList(),
    val error: ApiError? = null,
    val isLoading: Boolean = false,
    val currentPage: Int = 0,
)
