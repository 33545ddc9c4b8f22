package app.routing

/** A screen that shows further screens, by their navigation route, in place of its own page. */
interface FragmentNavigator {
    /**
     * Both arguments may be null; each implementation decides what null means.
     */
    fun replaceFragment(fragmentRoute: String?, backstackTag: String?)
}
