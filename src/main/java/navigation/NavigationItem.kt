package navigation

import kotlinx.coroutines.flow.Flow

/**
 * Base class for all navigation items.
 *
 * @param route The navigation route associated with this page.
 */
sealed class NavigationItem(@get:JvmName("baseRoute") val route: String) {
    /**
     * Get the title resource ID for menu display.
     */
    open fun getTitleResId(): Int? = null

    /**
     * Create the badge source of this item.
     * Default implementation returns null for pages without a badge.
     */
    open fun createSource(badgeProvider: BadgeProvider): Flow<Int>? = null

    /**
     * Get the full route.
     * Defaults to the navigation route.
     */
    open fun getRoute(): String = route

    /**
     * Get the search key of this page.
     */
    abstract fun getSearchKey(): String?

    /**
     * Get the search name of this page.
     */
    abstract fun getSearchName(): String?

    /**
     * Check if this is a searchable page; false only for the article search.
     */
    open fun isSearchable(): Boolean = this !is ArticleSearchItem
}
