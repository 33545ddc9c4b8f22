/*
 * Asks the activity's cart manager to delete the cart, suspending until it returns, then shows a
 * toast reporting the outcome.
 */
package app.devsettings2

import android.widget.Toast
import at.penny.app.R
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.result.Success

/**
 * Deletes the cart and reports the outcome with a toast.
 */
class CartDeletionCoroutine(
    private val activity: DeveloperSettingsActivity
) {

    suspend fun invokeSuspend() {
        val result2 = activity.cartManager.deleteCart()
        // Any result other than Success counts as failure. Failure uses the long toast duration
        // (1) and success the short one (0).
        if (result2 !is Success<*>) {
            Toast.makeText(activity, R.string.developer_settings_cart_deletion_failed, 1).show()
        } else {
            Toast.makeText(activity, R.string.developer_settings_cart_deletion_succeeded, 0).show()
        }
    }
}
