/*
 * Shows a short Snackbar only for a LOGOUT_ERROR event, and the Snackbar's retry action calls
 * onLogout again. Every other event is ignored.
 */
package app.content2

import at.penny.app.R
import com.google.android.material.snackbar.Snackbar

/**
 * Offers a retry when logging out failed
 */
internal class LogoutErrorSnackbar(private val fragment: ContentPageFragment) :
  suspend (ToolbarContainer) -> Unit {
  override suspend fun invoke(event: ToolbarContainer) {
    if (event == ToolbarContainer.LOGOUT_ERROR) {
      Snackbar
        .make(fragment.binding.root, R.string.more_logout_error, Snackbar.LENGTH_SHORT)
        .setAction(R.string.error_retry) { fragment.viewModel.onLogout() }
        .show()
    }
  }
}
