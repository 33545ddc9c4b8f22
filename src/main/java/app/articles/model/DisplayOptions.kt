/*
 * Immutable display settings for an article page, defaulting to filters shown and no sorting.
 */
package app.articles.model

data class DisplayOptions(
        val showFilters: Boolean = true,
        val initialSubcategoryTagCount: Int? = null,
        val articleLayout : ArticleLayout? = null,
        val availableSorting: List<String> = emptyList()
) {
    /**
     * Returns a changed copy and leaves the receiver as it was.
     */
    fun withAvailableSorting(availableSorting: List<String>) =
            copy(availableSorting = availableSorting)
}
