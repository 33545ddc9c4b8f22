package navigation

/**
 * Article page navigation item.
 *
 * @param codename Codename for the article page.
 */
class ArticlePageItem(val codename: String) : NavigationItem("articlepage") {
    /**
     * The search key joins the route and the codename, for example "articlepage:news" for codename
     * "news", so each article page has its own key while all share one search name.
     */
    private val source = "articlepage:$codename"
    private val listKey = "articlepage"

    /**
     * Return the full route for the navigation call, built from the route and the codename.
     */
    override fun getRoute(): String = routeFor(route, codename)

    override fun getSearchKey(): String = this.source

    override fun getSearchName(): String = listKey
}
