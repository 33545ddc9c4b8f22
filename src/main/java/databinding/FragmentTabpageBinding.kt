package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import at.penny.app.R
import com.google.android.material.tabs.TabLayout
import digital.riag.appsolution.common.view.LoadingView
import digital.riag.appsolution.common.view.StatusView

/** Binding of `fragment_tabpage.xml`: the tabs and their pager under pull-to-refresh, the status and loading views. */
class FragmentTabpageBinding private constructor(
    val root: FrameLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val tabPageTabLayout: TabLayout,
    val tabPageViewPager: ViewPager2,
    val tabPageStatusView: StatusView,
    val tabPageLoadingView: LoadingView,
) {
    companion object {
        /**
         * The view must be the FrameLayout root, or the cast throws. Each lookup's type is
         * inferred from its parameter, so a view of another type fails here.
         */
        fun bind(view: View) = FragmentTabpageBinding(
            view as FrameLayout, view.findViewById(R.id.swipeRefresh), view.findViewById(R.id.tabPageTabLayout),
            view.findViewById(R.id.tabPageViewPager), view.findViewById(R.id.tabPageStatusView), view.findViewById(R.id.tabPageLoadingView),
        )
    }
}
