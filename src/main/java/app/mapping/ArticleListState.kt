package app.mapping

/** State of an article list the graph can hand to its holder. */
class ArticleListState
