/*
 * Wraps DialogComposables.Dialog so that a dialog's state, content and options can be held as one
 * value and rendered later.
 */
package app.content3

import androidx.compose.runtime.Composable
import dialogs.DialogComposables
import app.article4.Voucher

class DialogContent(
    private val dialogState: Voucher,
    private val onDismiss: () -> Unit,
    private val content: @Composable () -> Unit,
    private val visible: Boolean,
    private val dismissable: Boolean,
    private val scrollable: Boolean,
    private val centered: Boolean,
    private val changed: Int,
    private val extra: Int,
) {
    @Composable
    fun render() {
        // The option names differ between the two sides: dismissable is passed as
        // dismissOnClickOutside and centered is passed as reportDrawnWhen.
        DialogComposables.Dialog(
            dialogState = dialogState,
            onDismissRequest = onDismiss,
            content = content,
            visible = visible,
            dismissOnClickOutside = dismissable,
            scrollable = scrollable,
            reportDrawnWhen = centered
        )
    }
}
