package contentpage

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import at.penny.app.R

/** Binding of `activity_contentpage.xml`: the content page's toolbar above the fragment container. */
class ContentPageBinding(val root: CoordinatorLayout, val toolbar: Toolbar) {
    companion object {
        fun inflate(inflater: LayoutInflater): ContentPageBinding {
            // No parent is passed, so the root gets no layout params from the XML.
            val view = inflater.inflate(R.layout.activity_contentpage, null, false)
            // The cast throws if the layout's root is not a CoordinatorLayout.
            return ContentPageBinding(view as CoordinatorLayout, view.findViewById(R.id.toolbar))
        }
    }
}
