package article

/** An activity that shows a fragment in its container, made from its class name and found again by its tag. */
interface FragmentOpener {
    /**
     * Both values are nullable, and this interface sets no rule for null.
     */
    fun openFragment(targetFragmentTag: String?, targetFragmentName: String?)
}
