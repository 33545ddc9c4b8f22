package screentitle

/** A screen that shows the title of the page it hosts, kept under the page's screen name. */
interface ScreenTitleHost {
    fun setScreenTitle(configString: String, title: String)
}
