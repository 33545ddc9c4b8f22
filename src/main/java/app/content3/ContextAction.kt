package app.content3

import android.content.Context
import app.content.ContentPageButton
import app.logs.UiHelpers

class ContextAction(
    private val context: Context,
    private val navState: ContentPageButton,
    private val kind: Int,
) : () -> Unit {
    /**
     * Reads the button at click time, so the current link and confirmation go to the cancel dialog.
     */
    override fun invoke() {
        val button = navState.button
        UiHelpers.showCancelDialog(context, button.link, button.userConfirmation)
    }
}
