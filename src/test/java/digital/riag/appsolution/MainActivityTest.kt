package digital.riag.appsolution

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.deeplink.buildDeepLinkIntent
import app.mainactivity.callbacks.ServerEndpoints
import at.penny.app.R
import digital.riag.appsolution.tabpage.presentation.TabPageActivity
import digital.riag.appsolution.webview.WebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.ContentPageStub
import stubs.StubBackend

/** The app's start against the stub backend: its tabs, links given to it and the force update view. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesShadow::class])
class MainActivityTest {
    /**
     * A new test instance is built for each test method, so each test gets its own running stub;
     * stop() closes it afterwards.
     */
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun seed() {
        // Custom API mode with the stub's URL sends the app's calls to the stub. commit() writes
        // synchronously, so the URL is stored before any activity starts.
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        // Without minVersionAndroid the config demands no update, so the tab bar is shown.
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37)
        ContentPageStub(backend).pages["home"] = ContentPageStub.Page("Home", listOf(mapOf("type" to "TEXT", "text" to "Welcome")))
        backend.tabs["offers"] = mutableListOf(StubBackend.Tab("Home", "CONTENT_PAGE", "home"))
        backend.pageTitles["offers"] = "Offers of the week"
        // the consent banner was answered before
        app.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0).edit().putInt("OT_CONSENT_STATUS", 1).commit()
    }

    @After
    fun stop() = backend.stop()

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { settle() }

    /**
     * Twenty rounds of 100 ms looper time and 30 ms real time, about 2 s and 0.6 s in all. The
     * looper runs delayed main-thread work, and the sleep lets the stub's responses arrive on
     * background threads.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    /** The next screen the activity started (the start's notification permission request aside). */
    private fun started(activity: MainActivity): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component != null }

    @Test
    fun tabsShowTheirTitlesAndASelectedTabItsScreen() {
        val activity = start().get()
        val menu = activity.binding.navView.menu

        assertEquals(listOf("Home", "Offers", "Shopping list", "Vouchers", "Stores"), (0 until menu.size()).map { menu.getItem(it).title.toString() })

        // Selecting item 1 should move the pager to page 1; settle() gives the tab page time to
        // load its title.
        activity.binding.navView.selectedItemId = R.id.bottom_nav_item_1
        settle()
        assertEquals(1, activity.binding.viewPager.currentItem)
        // the tab page titles the toolbar once it is loaded
        assertEquals("Offers of the week", activity.supportActionBar!!.title)

        // Back from a later tab goes to the first tab and does not close the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, activity.binding.viewPager.currentItem)
    }

    @Test
    fun aLinkToAMainTabStartsOnThatTab() {
        // buildDeepLinkIntent may return null, hence the !!. The number in main/3 is the tab
        // index, so both the nav item and the pager page are 3.
        val activity = start(app.buildDeepLinkIntent(Uri.parse("shoppingapp://main/3"), false)!!).get()
        assertEquals(R.id.bottom_nav_item_3, activity.binding.navView.selectedItemId)
        assertEquals(3, activity.binding.viewPager.currentItem)
    }

    @Test
    fun linksOpenTheirScreens() {
        // An explicit intent to MainActivity with a tabpage link; the activity passes it on to
        // TabPageActivity with the codename as an extra.
        val controller = start(Intent(Intent.ACTION_VIEW, Uri.parse("shoppingapp://tabpage/offers")).setClass(app, MainActivity::class.java))
        val tabPage = started(controller.get())
        assertEquals(TabPageActivity::class.java.name, tabPage.component?.className)
        assertEquals("offers", tabPage.getStringExtra("CODENAME"))

        // a link of the website's app redirect, while the app runs, opens the web view with it
        val redirect = "https://shop.example.com/app-redirect?target=terms"
        // newIntent delivers the link to the running activity, as onNewIntent does, without
        // creating it anew.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        val webView = started(controller.get())
        assertEquals(WebViewActivity::class.java.name, webView.component?.className)
        assertEquals(redirect, webView.getStringExtra("URL"))
    }

    @Test
    fun forceUpdateViewFollowsTheConfig() {
        // A minimum version of 999_999 must bring up the force update view and hide the tab bar.
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, minVersionAndroid = 999_999)
        val controller = start()
        val binding = controller.get().binding
        assertEquals(View.VISIBLE, binding.statusView.visibility)
        assertEquals(View.GONE, binding.navView.visibility)

        // the config is checked again on each return to the app
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37)
        // Pause then resume stands for leaving and returning to the app; settle() waits for the
        // config to be fetched again.
        controller.pause().resume()
        settle()
        assertEquals(View.GONE, binding.statusView.visibility)
        assertEquals(View.VISIBLE, binding.navView.visibility)
    }
}
