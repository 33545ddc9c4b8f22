package app.articles.model

/** Head of a search: how many articles it found and how to lay them out. */
data class SearchResult(val total: Int, val layout: ArticleLayout)
