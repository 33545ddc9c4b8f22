package app.scroll

/** A screen part that tells whether its content can still scroll up (so a pull to refresh waits). */
interface ScrollUpCheck {
    /**
     * Called on each pull; true means the gesture scrolls the content instead of refreshing.
     */
    fun canScrollUp(): Boolean
}
