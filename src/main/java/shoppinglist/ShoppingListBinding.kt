package shoppinglist

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import at.penny.app.R

/** View binding of activity_shopping_list: its toolbar, the search field that opens the search and the add button. */
class ShoppingListBinding(
    val root: CoordinatorLayout,
    val search: TextView,
    val searchView: LinearLayout,
    val toolbar: Toolbar,
    val addButton: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ShoppingListBinding {
            val view = inflater.inflate(R.layout.activity_shopping_list, null, false)
            // The layout's root must be a CoordinatorLayout, or the cast throws, and all four ids
            // must exist in it.
            return ShoppingListBinding(view as CoordinatorLayout, view.findViewById(R.id.search), view.findViewById(R.id.searchView), view.findViewById(R.id.toolbar), view.findViewById(R.id.addButton))
        }
    }
}
