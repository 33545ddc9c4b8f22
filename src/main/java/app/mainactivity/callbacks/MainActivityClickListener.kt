/*
 * Routes clicks in the main activity by action code. 0 opens the shopping list search screen with
 * a shared-element transition from the search view, and 1 forwards the click to the back-press
 * dispatcher. Any other code counts taps and shows a text input dialog once enough have
 * accumulated. The tap counter and handler belong to the activity, so every listener with such a
 * code shares them.
 */
package app.mainactivity.callbacks

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.ui2.TextInputDialogFragment
import at.penny.app.R
import digital.riag.appsolution.MainActivity
import digital.riag.appsolution.shoppinglist.presentation.search.ShoppingListSearchActivity

class MainActivityClickListener(
    val activity: MainActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Opens the search screen with a shared element transition
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    activity.binding.searchView,
                    activity.getString(R.string.search_view_transition)
                )
                // Passing the options bundle lets the search view animate into the new screen
                // under the shared transition name.
                activity.startActivity(
                    Intent(activity, ShoppingListSearchActivity::class.java),
                    options.toBundle()
                )
            }
            1 -> {
                // Hands the click to the back press dispatcher
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Counts taps; from the sixth on the dialog is shown
                activity.mainHandler.apply {
                    // Removing before posting keeps a single pending purchaseListener run, so a
                    // burst of taps leads to one run 400 ms after the last tap.
                    removeCallbacks(activity.purchaseListener)
                    postDelayed(activity.purchaseListener, 400)
                }
                activity.pendingRequestCount++
                if (activity.pendingRequestCount >= 6) {
                    TextInputDialogFragment().show(
                        activity.supportFragmentManager,
                        TextInputDialogFragment::class.java.name
                    )
                }
            }
        }
    }
}
