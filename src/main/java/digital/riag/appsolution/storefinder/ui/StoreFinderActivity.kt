/*
 * Hosts the store finder. It sets the map title and shows the `StoreFinderFragment`, reusing one
 * already held under its tag. It logs the screen on every creation.
 */
package digital.riag.appsolution.storefinder.ui

import analytics.logScreenOpened
import android.os.Bundle
import at.penny.app.R
import base.FragmentHostActivity
import app.storefinder.StoreFinderFragment

class StoreFinderActivity : FragmentHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.map_title)
        supportActionBar?.title = title

        // The class name serves as the tag, so a recreated activity finds the fragment added
        // earlier.
        val tag = StoreFinderFragment::class.java.name

        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: StoreFinderFragment()

        showFragment(fragment, tag)

        logScreenOpened(
            pageName = "storefinder",
            appSection = "storefinder",
        )
    }
}
