package navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import at.penny.app.R
import app.deeplink.ButtonComposables
import badge.BadgeUpdateRunnable
import com.google.android.material.badge.BadgeDrawable
import navitems.NavigationItemFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Attaches badges to the top navigation items of the toolbar and keeps them updated.
 * Items are handled one after another; the source of each item is collected
 * concurrently, and the function returns once all sources complete.
 *
 * @param codenames Codenames of the nav items to be displayed.
 * @param badgeProvider Provider for badge content and visibility.
 * @param activity Activity used to create the badges.
 * @param navToolbar The top nav toolbar to update badges on.
 */
suspend fun updateNavigationBadgeIcons(
    codenames: Array<String>,
    badgeProvider: BadgeProvider,
    activity: AppCompatActivity,
    navToolbar: Toolbar
) {
    // Each item's source is collected in its own coroutine, so a source that never completes
    // does not keep the following items without a badge.
    coroutineScope {
        codenames.map { NavigationItemFactory.create(it) }.forEachIndexed { index, item ->
            val statePublisher = item.createSource(badgeProvider)
            // Items without a badge source get no drawable, no tag and no posted update.
            if (statePublisher != null) {
                // Start with an invisible badge.
                val badgeDrawable = BadgeDrawable.create(activity).apply {
                    // The badge starts hidden; the first value from the source decides its visibility.
                    setVisible(false)
                    setVisible(false, false)
                }

                // Translate nav index into top menu id
                val itemId = when (index) {
                    // Only the first two items map to toolbar ids; any further index gets -1, so its
                    // badge is posted and tagged under an id no menu item has.
                    0 -> R.id.top_nav_item_0
                    1 -> R.id.top_nav_item_1
                    else -> -1
                }

                // Posting defers attaching the badge until the toolbar has run its pending layout,
                // when the menu item views exist.
                navToolbar.post(BadgeUpdateRunnable(itemId, navToolbar, badgeDrawable))

                // Save the badge drawable associated with this item id.
                navToolbar.setTag(itemId, badgeDrawable)

                // Update the badge with each value of the source.
                launch {
                    statePublisher.collect { pageState ->
                        with(ButtonComposables) { badgeDrawable.setIndicatorLevel(pageState) }
                    }
                }
            }
        }
    }
}
