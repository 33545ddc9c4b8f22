package app.articlepage.ui

import app.articles.model.DisplayOptions
import app.articles.model.Facet
import app.exception.ApiError

/** What an article list screen is told by its view model. */
sealed class ArticleEvent

/** The page head is loaded: its [title] and [displayOptions] (sort orders, filters, layout). */
data class SuccessState(val title: String, val displayOptions: DisplayOptions) : ArticleEvent()

/** The list needs a logged-in customer. */
object LoginRequired : ArticleEvent()

/** The page's display options and active filters, for the screen to apply. */
data class DisplayOptionsChanged(val displayOptions: DisplayOptions, val activeFilters: Map<String, List<String>>) : ArticleEvent()

/** The page's display options were applied. */
object DisplayOptionsAppliedMessage : ArticleEvent()

/** State of the filter screen's selection. */
sealed class FilterState

/**
 * The head for the selection is being fetched. loadFilters sets this before every loadFacets call.
 */
object LoadingState : FilterState()

/**
 * Fetching the head for the selection failed with [error]. No count or filters are shown.
 */
data class ErrorState(val error: ApiError) : FilterState()

/** The selection leaves [count] articles; [facets] are the filters with their terms, [showAll] marks a change not applied yet. */
data class LoadedState(val count: Int, val facets: List<Facet>, val showAll: Boolean) : FilterState()
