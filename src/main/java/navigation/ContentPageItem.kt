package navigation

/**
 * Content page navigation item.
 *
 * @param codename Codename for the content page.
 */
class ContentPageItem(val codename: String) : NavigationItem("contentpage") {
    /**
     * The key prefix is "content", not the route "contentpage", for example "content:offers" for
     * codename "offers".
     */
    private val source = "content:$codename"
    private val listKey = "content"

    /**
     * Return the full route for the navigation call, built from the route and the codename.
     */
    override fun getRoute(): String = routeFor(route, codename)

    override fun getSearchKey(): String = this.source

    override fun getSearchName(): String = listKey
}
