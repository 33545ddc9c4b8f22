package digital.riag.appsolution.webview

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.deeplink.buildDeepLinkIntent
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import app.model.Customer
import app.networkstate.SuccessState
import app.session.CustomerRepository
import app.webview.CustomChromeClient
import app.webview.WebViewFragment
import app.webbridge.WebAppBridge
import app.webbridge.WebViewBridge
import at.penny.app.R
import digital.riag.appsolution.MainApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/**
 * The web view screen, opened through the app's `webview` link. Pages don't load under Robolectric:
 * the screen's own web view client is handed the navigations a page would make, and the bridges the
 * screen registers are called as the page's script would.
 */
@RunWith(AndroidJUnit4::class)
class WebViewScreenTest {
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    init {
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun linksThePageCannotShowLeaveTheApp() {
        val activity = open("https://www.storefront.example/help")
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.storefront.example/contact")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:help@storefront.example")))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals("mailto:help@storefront.example", started.dataString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDownloadOfTheScreensOwnPageOpensOutsideAndClosesTheScreen() {
        val activity = open("https://www.storefront.example/terms")
        val webView = activity.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl

        shadowOf(webView).downloadListener.onDownloadStart(url, "agent", "attachment", "application/pdf", 100)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.dataString)
        assertEquals("application/pdf", started.type)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bridgeMessagesOfTheGamePagesReachTheScreen() {
        app.getSharedPreferences("account", 0).edit()
            .putInt("CUSTOMER_ID", 7).putString("BRAME", """{"id":"b7"}""")
            .putString("JOE_EMAIL", "ann@example.org").putString("JOE_EMAIL_SIGNATURE", "sig").commit()
        val activity = open("https://files.grocer.example/game")
        val bridge = shadowOf(activity.findViewById<WebView>(R.id.webView)).getJavascriptInterface("AppSolution") as WebAppBridge

        val user = JSONObject(bridge.getUserInfo()!!)
        assertEquals("b7", user.getString("id"))
        assertEquals("ann@example.org", user.getString("email"))
        assertEquals("sig", user.getString("emailSignature"))

        bridge.closeWebview()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theShopsPagesReloadTheCustomerTheyUpdated() {
        backend.sessions += "s1"
        backend.customers["s1"] = StubBackend.Customer(7, "ann@example.org", "Ann")
        app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()
        val activity = open("https://www.storefront.example/account")
        val bridge = shadowOf(activity.findViewById<WebView>(R.id.webView)).getJavascriptInterface("AppSolution") as WebViewBridge

        bridge.customerUpdateSuccessful()

        val repository = app.appComponent.crashReporterProvider.get() as CustomerRepository
        val end = System.currentTimeMillis() + 10_000
        while (repository.state.value !is SuccessState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Ann", ((repository.state.value as SuccessState).data as Customer).firstname)
    }

    @Test
    fun theShopsHomePageKeepsTheHomeScreensBridge() {
        val activity = open("https://www.storefront.example/")

        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webView)).getJavascriptInterface("AppSolution") is WebAppBridge)
    }

    @Test
    fun pagesOutsideTheTrustedDomainsGetNoBridge() {
        val activity = open("https://elsewhere.example/page")

        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)).getJavascriptInterface("AppSolution"))
    }

    @Test
    fun aGrantedLocationPermissionAnswersTheAskingPagesOrigin() {
        val activity = open("https://files.grocer.example/game")
        val fragment = activity.supportFragmentManager.findFragmentByTag("WebViewFragment") as WebViewFragment
        var answer: Pair<String?, Boolean>? = null
        CustomChromeClient(fragment, true).onGeolocationPermissionsShowPrompt("https://files.grocer.example/") { origin, allow, _ -> answer = origin to allow }

        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals("https://files.grocer.example/" to true, answer)
    }

    private fun open(url: String): WebViewActivity {
        val link = Uri.parse("shoppingapp://webview").buildUpon().appendQueryParameter("url", url).appendQueryParameter("title", "Page").build()
        return Robolectric.buildActivity(WebViewActivity::class.java, app.buildDeepLinkIntent(link, false)).setup().get()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
