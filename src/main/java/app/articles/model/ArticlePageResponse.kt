/*
 * Immutable article page payload holding the title, total count, display options, subcategories
 * and facets.
 */
package app.articles.model

data class ArticlePageResponse(
    val title: String,
    val total: Int,
    val displayOptions: DisplayOptions,
    val subcategories: List<Subcategory>,
    val facets: List<Facet>
)
