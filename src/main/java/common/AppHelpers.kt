package common

import android.view.View
import androidx.viewbinding.ViewBindings

/** Constants shared by the app's tracking, and the view lookup of the bindings. */
object AppHelpers {
    /** Prefix of every tracked page name. */
    const val TRACKING_NAME_SPACE = "app"

    /**
     * Searches the subtrees of view's children but not view itself, and returns null when none
     * holds id.
     */
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
