package app.search

/** State of the article search screen: the results and search config, or the error of a search. */
sealed class SearchState
