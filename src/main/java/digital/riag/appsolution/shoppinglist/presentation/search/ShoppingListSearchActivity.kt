/*
 * Shows the `SearchFragment` with the action bar hidden. A fragment already held under the tag is
 * reused instead of stacked.
 */
package digital.riag.appsolution.shoppinglist.presentation.search

import analytics.logScreenOpened
import android.os.Bundle
import base.FragmentHostActivity
import app.shoppinglist2.SearchFragment

class ShoppingListSearchActivity : FragmentHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // Find or create fragment
        val fragment = supportFragmentManager
            .findFragmentByTag("SearchFragment")
            as SearchFragment?
            ?: SearchFragment()

        showFragment(fragment, "SearchFragment")

        // This runs in `onCreate`, so a recreated activity logs the search screen once more.
        logScreenOpened(
            pageName = "shoppinglist:search",
            appSection = "shoppinglist",
        )
    }
}
