package app.articles.model

/** The sort orders of an article page, as the page sends them back to the API. */
object SortingOption2 {
    /**
     * These strings go to the API as they are, and they key the sort labels map.
     */
    const val RELEVANCE = "RELEVANCE"
    const val NAME_ASC = "NAME_ASC"
    const val NAME_DESC = "NAME_DESC"
    const val PRICE_ASC = "PRICE_ASC"
    const val PRICE_DESC = "PRICE_DESC"
    const val MOST_BOUGHT = "MOST_BOUGHT"
    const val LAST_ADDED = "LAST_ADDED"
}
