package badge

import androidx.appcompat.widget.Toolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils

/** Attaches [badge] to the toolbar's menu item [itemId]; posted so that the item's view exists. */
class BadgeUpdateRunnable(
    private val itemId: Int,
    private val toolbar: Toolbar,
    private val badge: BadgeDrawable,
) : Runnable {
    /**
     * Meant to run posted, after layout, because the badge attaches to the item's view, which must
     * exist by then.
     */
    @OptIn(ExperimentalBadgeUtils::class)
    override fun run() = BadgeUtils.attachBadgeDrawable(badge, toolbar, itemId)
}
