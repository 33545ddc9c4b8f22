package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import at.penny.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import digital.riag.appsolution.common.view.StatusView

/** Binding of `activity_main.xml`: the toolbar, the shopping list's search field, the tabs' pager and navigation, the force update view. */
class ActivityMainBinding private constructor(
    val root: ConstraintLayout,
    val navView: BottomNavigationView,
    val search: TextView,
    val searchView: LinearLayout,
    val statusView: StatusView,
    val toolbar: Toolbar,
    val viewPager: ViewPager2,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // No parent is passed; the root gets its layout params where it is added.
            val view = inflater.inflate(R.layout.activity_main, null, false)
            // The arguments follow the constructor's order. Each lookup's type is inferred from
            // its parameter, so a view of another type throws ClassCastException here.
            return ActivityMainBinding(
                view as ConstraintLayout, view.findViewById(R.id.navView), view.findViewById(R.id.search),
                view.findViewById(R.id.searchView), view.findViewById(R.id.statusView), view.findViewById(R.id.toolbar),
                view.findViewById(R.id.viewPager),
            )
        }
    }
}
