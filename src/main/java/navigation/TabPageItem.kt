package navigation

/**
 * Tab page navigation item.
 * Has no search key or search name.
 *
 * @param codename Codename for the tab page.
 */
class TabPageItem(val codename: String) : NavigationItem("tabpage") {
    /**
     * Return the full route for the navigation call, built from the route and the codename.
     */
    override fun getRoute(): String = routeFor(route, codename)

    /**
     * Null search key and name keep tab pages out of the search lists, although isSearchable still
     * returns true for them.
     */
    override fun getSearchKey(): String? = null

    override fun getSearchName(): String? = null
}
