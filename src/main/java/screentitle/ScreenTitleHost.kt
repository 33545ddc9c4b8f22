package screentitle

/** An activity that titles the screens it hosts by their key (the page type and code name). */
interface ScreenTitleHost {
    fun setScreenTitle(key: String, title: String)
}
