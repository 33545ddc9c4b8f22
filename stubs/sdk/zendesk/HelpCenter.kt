// Stand-in for the help center SDK (not served): it fetches no articles; its view names the help center.
package zendesk

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import at.penny.app.R

/** The help center's entry point. */
object HelpCenter {
    fun createView(context: Context): View = TextView(context).apply {
        setText(R.string.help_center_title)
        gravity = Gravity.CENTER
    }
}
