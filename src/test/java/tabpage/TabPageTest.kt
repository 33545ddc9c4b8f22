package tabpage

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import at.penny.app.R
import com.google.android.material.tabs.TabLayout
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.tabpage.presentation.TabPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.ContentPageStub
import stubs.StubBackend

/** A tab page shows a tab for each of its content pages and switches between them. */
@RunWith(AndroidJUnit4::class)
class TabPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()

    @After
    fun stop() = backend.stop()

    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun tabsSwitchBetweenTheirPages() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        ContentPageStub(backend).pages.apply {
            this["home"] = ContentPageStub.Page("Home", listOf(mapOf("type" to "TEXT", "text" to "Fresh every week.")))
            this["weekly"] = ContentPageStub.Page("Weekly", listOf(mapOf("type" to "TEXT", "text" to "This week's leaflet.")))
        }
        backend.pageTitles["offers"] = "Offers"
        backend.tabs["offers"] = mutableListOf(StubBackend.Tab("Home", "CONTENT_PAGE", "home"), StubBackend.Tab("Weekly", "CONTENT_PAGE", "weekly"))

        val activity = Robolectric.buildActivity(TabPageActivity::class.java, Intent(app, TabPageActivity::class.java).putExtra("CODENAME", "offers")).setup().get()
        waitForText("Fresh every week.")
        val tabs = activity.findViewById<TabLayout>(R.id.tabPageTabLayout)
        assertEquals(listOf("Home", "Weekly"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals("Offers", activity.title)

        tabs.getTabAt(1)!!.view.performClick()
        waitForText("This week's leaflet.")
    }
}
