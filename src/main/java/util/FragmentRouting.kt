package util

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.content2.ContentPageFragment
import navigation.ContentPageItem
import navigation.TabPageItem
import navitems.NavigationItemFactory
import tabpage.TabPageFragment

/**
 * Shows the page of [fragmentRoute] (a content or tab page route, e.g. "contentpage:offers") in
 * [containerId], on the back stack under [backstackTag]; another route shows nothing.
 */
fun FragmentActivity.swapFragment(fragmentRoute: String?, backstackTag: String?, containerId: Int) {
    // A null route, or one that is neither item type, returns before any transaction. The tab page
    // gets its codename under the CODENAME argument key.
    val fragment = when (val item = fragmentRoute?.let(NavigationItemFactory::create)) {
        is ContentPageItem -> ContentPageFragment.newInstance(-1, item.codename)
        is TabPageItem -> TabPageFragment().apply { arguments = bundleOf("CODENAME" to item.codename) }
        else -> return
    }
    supportFragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(backstackTag).commit()
}
