/*
 * Builds an alert dialog titled with the app name, holding a single EditText and an OK button.
 * Clicks on OK go to a TextInputClickListener, which receives the edit text and this fragment. The
 * dialog is built again in onCreateDialog each time the fragment creates it.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.logs.ArticleFilterLog
import at.penny.app.R

class TextInputDialogFragment : DialogFragment() {

    companion object {

        @JvmField
        val companion = ArticleFilterLog(29, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText: View = EditText(context)
        // Both -1 values mean MATCH_PARENT, so the field fills the dialog's view area in width and
        // height.
        editText.layoutParams = LinearLayout.LayoutParams(-1, -1)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.app_name)
        val listener = TextInputClickListener(3, editText, this)
        builder.setPositiveButton("OK", listener)
        // The same EditText given to the listener is the one shown, so the listener reads the text
        // the user typed.
        builder.setView(editText)
        return builder.create()
    }
}
