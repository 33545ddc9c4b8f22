/*
 * Reports an article search as three fixed parameters: the type, the term and the result count as
 * text.
 */
package app.analytics

data class ArticleSearch(val term: String, val results: Int): AnalyticsEvent() {
    private val params = mapOf(
            "search.type" to "Article",
            "search.term" to term,
            "search.results" to results.toString()
    )

    override fun toMap() = params
}
