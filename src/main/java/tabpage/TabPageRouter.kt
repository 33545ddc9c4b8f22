package tabpage

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.content2.ContentPageFragment
import digital.riag.appsolution.models.response.TabType
import model.TabItem

/**
 * The pages of a tab page's pager, one per content page tab (at its position). Article page and
 * web view tabs are not shown: their fragments are not in this build.
 */
class TabPageRouter(fragment: Fragment, tabs: List<TabItem>) : FragmentStateAdapter(fragment) {
    /**
     * Filtered once, at construction. Positions index this list, not the incoming tabs, and the
     * non-null codename check is what the !! below relies on.
     */
    val tabs = tabs.filter { it.type == TabType.CONTENT_PAGE && it.codename != null }

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = ContentPageFragment.newInstance(position, tabs[position].codename!!)
}
