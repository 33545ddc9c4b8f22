/*
 * Holds the article search title and its list of suggestion strings.
 */
package app.article4

data class ArticleSearchConfig(
    val title: String,
    val suggestions: List<String>
)
