package searchbinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import at.penny.app.R

/** View binding of activity_article_search: the toolbar and the search's navigation host. */
class ActivityBinding(val root: View, val toolbarContainer: ToolbarContainer) {
    /** The toolbar of the screen. */
    class ToolbarContainer(val toolbar: Toolbar)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            // Inflated with no parent and not attached; the root has to be added to a window
            // before it shows.
            val view = inflater.inflate(R.layout.activity_article_search, null, false)
            // The toolbar id must exist in this layout, or a null reaches a non-null property.
            return ActivityBinding(view, ToolbarContainer(view.findViewById(R.id.toolbar)))
        }
    }
}
