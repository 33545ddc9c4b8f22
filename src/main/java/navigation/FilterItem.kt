package navigation

/**
 * Article filter navigation item; it has no codename, so key, name and route are the same.
 */
class FilterItem : NavigationItem("filter") {
    /**
     * Same string as the route; keep all three spellings in step.
     */
    override fun getSearchKey(): String = "filter"

    override fun getSearchName(): String = "filter"
}
