package app.articlelist

import app.mapping.ArticleListState

/** Holds an article list's state for the screen showing it. */
class ArticleListHolder(val state: ArticleListState)
