package app.articles.model

/** How an article list is laid out. */
enum class ArticleLayout {
    /**
     * Code matches these by name, so renaming one changes valueOf and name().
     */
    LIST,
    GRID,
    SLIDER
}
