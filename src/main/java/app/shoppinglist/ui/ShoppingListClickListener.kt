/*
 * Click listener whose action code chooses its behaviour. Code 0 forwards to the activity's
 * back-press dispatcher. Any other code marks the view model as editing and opens the search
 * screen with a scene transition shared on the search view.
 */
package app.shoppinglist.ui

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import at.penny.app.R
import digital.riag.appsolution.shoppinglist.presentation.ShoppingListActivity
import digital.riag.appsolution.shoppinglist.presentation.search.ShoppingListSearchActivity

class ShoppingListClickListener(
    private val activity: ShoppingListActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                // Editing is set even when the launch below is skipped.
                activity.viewModel.isEditingState.value = true
                // Once ignoreResume is set after the first launch, repeated clicks skip starting
                // the search screen while it stays true.
                if (!activity.ignoreResume) {
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        activity.binding.searchView,
                        activity.getString(R.string.search_view_transition)
                    )
                    activity.startActivity(
                        Intent(activity, ShoppingListSearchActivity::class.java),
                        options.toBundle()
                    )
                }
                activity.ignoreResume = true
            }
        }
    }
}
