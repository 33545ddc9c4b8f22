package app.article4

/** Style of an info body text: normal body text or the smaller accent text. */
enum class ArticleTextStyle {
    NORMAL,
    SMALL
}
