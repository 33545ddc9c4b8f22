/*
 * Shows the `CategoriesFragment` full screen with the action bar hidden. An existing fragment
 * under the same tag is reused, and the screen is logged as opened on every creation.
 */
package digital.riag.appsolution.shoppinglist.presentation.categories

import analytics.logScreenOpened
import android.os.Bundle
import base.FragmentHostActivity
import app.shoppinglist.ShoppingListFragment as CategoriesFragment

class CategoriesActivity : FragmentHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // Find or create fragment
        val fragment = supportFragmentManager
            .findFragmentByTag("CategoriesFragment")
            as CategoriesFragment?
            ?: CategoriesFragment()

        showFragment(fragment, "CategoriesFragment")

        // This runs in `onCreate`, so a recreation such as a rotation logs the screen again.
        logScreenOpened(
            pageName = "shoppinglist:categories",
            appSection = "shoppinglist",
        )
    }
}
