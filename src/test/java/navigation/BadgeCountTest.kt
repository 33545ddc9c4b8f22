package navigation

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.deeplink.ButtonComposables
import app.shoppinglist.dao.ListEntry
import at.penny.app.R
import com.google.android.material.badge.BadgeDrawable
import digital.riag.appsolution.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navitems.NavigationItemFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A badge count follows the shopping list and the cart. */
@RunWith(AndroidJUnit4::class)
class BadgeCountTest {
    /** A screen with the app's toolbar as its action bar, as the app's screens have. */
    class ToolbarActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val toolbar = Toolbar(this).apply { id = R.id.toolbar }
            setContentView(toolbar)
            setSupportActionBar(toolbar)
        }
    }

    @Test
    fun shoppingListBadgeCountsOpenEntriesOnceAndCartBadgeIsZero() {
        val graph = ApplicationProvider.getApplicationContext<MainApplication>().appComponent
        val provider = BadgeProvider(graph.cartManager(), graph.shoppingListRepository())
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java).setup().get()
        with(ButtonComposables) { activity.attachMenuProvider(provider, "x") }
        shadowOf(Looper.getMainLooper()).idle()
        val badge = activity.findViewById<Toolbar>(R.id.toolbar).getTag(R.id.top_nav_item_0) as BadgeDrawable
        assertFalse(badge.isVisible)

        // One write (addItem's DAO call), so no partial list can pass for the count.
        runBlocking {
            graph.shoppingListRepository().dao.insertItems(
                ListEntry("1", "Milk", true, categoryName = "Dairy"), ListEntry("2", "milk ", true, categoryName = "Dairy"),
                ListEntry("3", "Bread", true, categoryName = "Bakery"), ListEntry("4", "Eggs", true, isChecked = true, categoryName = "Dairy"),
            )
        }
        val until = System.currentTimeMillis() + 5000
        while (badge.number != 2 && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, badge.number)
        assertTrue(badge.isVisible)

        assertEquals(0, runBlocking { NavigationItemFactory.create("shoppingcart:cart").createSource(provider)!!.first() })
    }
}
