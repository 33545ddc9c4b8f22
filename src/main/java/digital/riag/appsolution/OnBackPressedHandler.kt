package digital.riag.appsolution

import androidx.activity.OnBackPressedCallback
import at.penny.app.R

/** Back on any tab but the first selects the first tab; it is enabled while another tab is shown. */
class OnBackPressedHandler(private val activity: MainActivity) : OnBackPressedCallback(false) {
    /**
     * The callback starts disabled and runs only after the activity enables it.
     */
    override fun handleOnBackPressed() {
        activity.binding.navView.selectedItemId = R.id.bottom_nav_item_0
    }
}
