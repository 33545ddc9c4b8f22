package app.ui.lambda

import androidx.fragment.app.Fragment

/** A screen's action by [kind]: 3, its back, goes back from the [fragment]'s activity. */
class SwitchLambda(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
