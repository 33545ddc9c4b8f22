package navigation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import app.deeplink.onTopNavItemSelected
import app.deeplink.setUpTopNavMenu

/**
 * MenuProvider that adds the navigation menu items to [host] and handles their selection.
 *
 * @param host The activity the menu items are added to.
 * @param badgeProvider Provider for the badges of the menu items.
 * @param currentRoute Passed on when the menu items are added; null when the screen is no navigation item.
 */
class MenuProviderImpl(
    private val host: AppCompatActivity,
    private val badgeProvider: BadgeProvider,
    private val currentRoute: String?
) : MenuProvider {
    /**
     * Returns whether the selected [item] was handled.
     */
    override fun onMenuItemSelected(item: MenuItem) =
        host.onTopNavItemSelected(item)

    /**
     * Adds the navigation menu items to [menu].
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // The current route is passed on each time the menu is created, so the items reflect the
        // route given when this provider was constructed, not any later route.
        host.setUpTopNavMenu(
            menu = menu,
            badgeProvider = badgeProvider,
            currentItem = currentRoute
        )
    }
}
