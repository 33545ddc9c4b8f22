package app.mainactivity.callbacks

import android.content.DialogInterface

class DialogDismissListener(
    val mode: Int,
) : DialogInterface.OnClickListener {

    /**
     * Mode 1 leaves the dialog open. Every other mode dismisses it, whatever button was pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            1 -> {
                // Nothing to do for this button
            }
            else -> {
                // Just dismiss the dialog
                dialog.dismiss()
            }
        }
    }
}
