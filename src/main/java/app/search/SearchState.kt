package app.search

/** State of the article search screen: the results and search config, or the error of a search. */
sealed class SearchState

/** A search is running. */
object LoadingState : SearchState()

/** The search found no article. */
object NoResults : SearchState()
