/*
 * Builds analytics parameters from a sort, an optional category and optional extra filters, each
 * stored under a filter. key prefix.
 */
package app.analytics

data class ArticleFilter(val sort: String, val category: String?, val filters: Map<String, String>?): AnalyticsEvent() {
    override fun toMap(): Map<String, String> {
        val map = mutableMapOf("filter.sort" to sort)
        category?.let { map["filter.category"] = it }
        filters?.entries?.forEach { (k, v) -> map["filter.$k"] = v }

        return map
    }
}
