package tabpage

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import at.penny.app.R

/** Binding of `activity_tabpage.xml`: the tab page's toolbar above the fragment container. */
class TabPageBinding(val root: CoordinatorLayout, val toolbar: Toolbar) {
    companion object {
        fun inflate(inflater: LayoutInflater): TabPageBinding {
            val view = inflater.inflate(R.layout.activity_tabpage, null, false)
            // The cast throws unless the layout's root is a CoordinatorLayout, and the toolbar id
            // must exist in the layout.
            return TabPageBinding(view as CoordinatorLayout, view.findViewById(R.id.toolbar))
        }
    }
}
