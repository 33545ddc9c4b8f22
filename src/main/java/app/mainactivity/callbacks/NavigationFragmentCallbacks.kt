/*
 * Fragment lifecycle callbacks that either adjust MainActivity's action bar while an
 * ExpandableTextTracker fragment is running, or swap a toolbar's navigation icon on each resumed
 * fragment. The type decides which events act: type 1 handles only resume, and type 0 handles only
 * start and pause. Every other combination defers to the empty base methods.
 */
package app.mainactivity.callbacks

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import at.penny.app.R

import digital.riag.appsolution.MainActivity
import app.articlefilter.ui.ExpandableTextTracker

// Type 0 expects a MainActivity as target, type 1 a Toolbar
class NavigationFragmentCallbacks(
    val target: Any,
    val type: Int
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        when (type) {
            // An ExpandableTextTracker fragment gets a close icon; any other fragment gets the
            // back arrow.
            1 -> (target as Toolbar).setNavigationIcon(
                if (f is ExpandableTextTracker) R.drawable.ic_close_24 else R.drawable.abc_ic_ab_back_material
            )
            else -> super.onFragmentResumed(fm, f)
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        when (type) {
            0 -> if (f is ExpandableTextTracker) {
                val mainActivity = target as MainActivity
                // Start hides the action bar and pause shows it again, so for such a fragment the
                // flag is true only between those two events.
                mainActivity.hideActionBar = true
                mainActivity.updateToolbar(null)
            }
            else -> super.onFragmentStarted(fm, f)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        when (type) {
            0 -> if (f is ExpandableTextTracker) {
                val mainActivity = target as MainActivity
                mainActivity.hideActionBar = false
                mainActivity.updateToolbar(null)
            }
            else -> super.onFragmentPaused(fm, f)
        }
    }
}
