package navigation

/**
 * Store finder navigation item; it has no codename, so key, name and route are the same.
 */
class StoreFinderItem : NavigationItem("storefinder") {
    /**
     * Same string as the route; keep all three spellings in step.
     */
    override fun getSearchKey(): String = "storefinder"

    override fun getSearchName(): String = "storefinder"
}
