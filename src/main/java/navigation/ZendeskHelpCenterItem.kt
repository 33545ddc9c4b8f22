package navigation

/**
 * Help center navigation item; it has no codename, so key, name and route are the same.
 */
class ZendeskHelpCenterItem : NavigationItem("helpcenter") {
    /**
     * Same string as the route; keep all three spellings in step.
     */
    override fun getSearchKey(): String = "helpcenter"

    override fun getSearchName(): String = "helpcenter"
}
