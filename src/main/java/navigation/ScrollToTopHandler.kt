package navigation

/** A page that scrolls back to its top when asked; it answers whether it did. */
interface ScrollToTopHandler {
    fun scrollToTop(): Boolean
}
