package pagebinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import at.penny.app.R

/** View binding of activity_article_page: the toolbar and the container of the page's fragment. */
class ActivityBinding(val root: View, val toolbarContainer: ToolbarContainer, val container: FrameLayout) {
    /** The toolbar of the screen. */
    class ToolbarContainer(val toolbar: Toolbar)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            // Inflated with no parent and not attached; the root has to be added to a window
            // before it shows.
            val view = inflater.inflate(R.layout.activity_article_page, null, false)
            // Both ids must exist in the layout, or a null reaches a non-null property and
            // construction throws.
            return ActivityBinding(view, ToolbarContainer(view.findViewById(R.id.toolbar)), view.findViewById(R.id.container))
        }
    }
}
