package navigation

/**
 * Article search navigation item.
 * Has no search key or search name.
 *
 * @param codename Codename for the search page.
 */
class ArticleSearchItem(val codename: String) : NavigationItem("articlesearch") {
    /**
     * Return the full route for the navigation call, built from the route and the codename.
     */
    override fun getRoute(): String = routeFor(route, codename)

    /**
     * Null search key and name keep the article search out of the search lists; isSearchable is
     * also false for this type only.
     */
    override fun getSearchKey(): String? = null

    override fun getSearchName(): String? = null
}
