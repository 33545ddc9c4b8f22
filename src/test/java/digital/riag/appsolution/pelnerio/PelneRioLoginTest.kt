package digital.riag.appsolution.pelnerio

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.deeplink.buildDeepLinkIntent
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import at.penny.app.R
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.common.view.StatusView
import digital.riag.appsolution.pelnerio.presentation.PelneRioActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.LoginStub
import stubs.StubBackend

/**
 * The Joe login, its register link and account linking, opened through the app's own links. The web view loads no page
 * under Robolectric: the test posts the login page's form to the stub as the page would and hands the
 * URL it redirects to to the screen's web view client.
 */
@RunWith(AndroidJUnit4::class)
class PelneRioLoginTest {
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val joe = LoginStub(backend)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    init {
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        // One user for every test. Tests set its customerId to mark it as linked.
        joe.users["ann@example.org"] = LoginStub.JoeUser("ann@example.org", "secret", "Ann", "Example", "1990-01-31", "Female")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun loginRedirectWithTheStubsCodeLogsTheCustomerIn() {
        joe.customers[7] = StubBackend.Customer(7, "ann@example.org", "Ann")
        // Linking the user to customer 7 beforehand makes the redirect a plain login.
        joe.users.getValue("ann@example.org").customerId = 7
        val activity = open("login")

        redirect(activity, postLoginForm("ann@example.org", "secret"))
        await { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(app.appComponent.customerSession().loggedInState.value)
        assertEquals("ann@example.org", app.appComponent.customerSession().loadCustomer()!!.email)
    }

    @Test
    fun newJoeAccountIsConfirmedAndCreatesTheCustomer() {
        val activity = open("login")
        redirect(activity, postLoginForm("ann@example.org", "secret"))
        // With no customer linked, the screen shows the connect form and stays open.
        await { activity.findViewById<View>(R.id.vPelneRioContent)?.isShown == true }
        val submit = activity.findViewById<View>(R.id.btnPelneRioConnectSubmit)
        assertTrue("submit waits for the conditions", !submit.isEnabled)

        // Ticking the conditions is what enables submit.
        activity.findViewById<View>(R.id.checkPelneRioConnect).performClick()
        submit.performClick()
        await { activity.isFinishing }

        // single() fails unless the stub created exactly one customer; the user must be linked to
        // it.
        assertEquals(joe.customers.keys.single(), joe.users.getValue("ann@example.org").customerId)
        assertEquals("ann@example.org", app.appComponent.customerSession().loadCustomer()!!.email)
    }

    @Test
    fun wrongCodeShowsTheLoginError() {
        val activity = open("login")

        // A code the stub never issued, with no login form posted.
        redirect(activity, "/pelneRioSuccess?code=wrong")
        await { activity.findViewById<View>(R.id.statusView)?.isShown == true }

        assertEquals(app.getString(R.string.error_generic_title), statusTitle(activity))
        assertTrue(!app.appComponent.customerSession().loggedInState.value)
    }

    @Test
    fun linkingReachesTheStub() {
        // A stored session for customer 7 with an email that differs from the login user's.
        val customer = loggedIn()
        val activity = open("joeLinking")

        redirect(activity, postLoginForm("ann@example.org", "secret"))
        await { activity.isFinishing }

        assertEquals(customer.id, joe.users.getValue("ann@example.org").customerId)
    }

    @Test
    fun refusedLinkingShowsTheStubsError() {
        loggedIn()
        // The user is already linked to customer 99; linking must be refused and that link kept.
        joe.users.getValue("ann@example.org").customerId = 99
        val activity = open("joeLinking")

        redirect(activity, postLoginForm("ann@example.org", "secret"))
        await { activity.findViewById<View>(R.id.statusView)?.isShown == true }

        assertEquals("Account already linked", statusTitle(activity))
        assertEquals(99, joe.users.getValue("ann@example.org").customerId)
    }

    @Test
    fun registerOpensTheRegistrationPageInACustomTab() {
        val intent = app.buildDeepLinkIntent(Uri.parse("shoppingapp://login"), false)!!
        val activity = Robolectric.buildActivity(PelneRioActivity::class.java, intent).setup().get()

        val text = activity.findViewById<TextView>(R.id.tvPelneRioLandingRegister).text as Spanned
        // The register text must hold exactly one clickable span; calling it directly stands for a
        // tap.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(activity.findViewById(R.id.tvPelneRioLandingRegister))

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.loyalty.example/registrieren", opened.dataString)
        // The session extra marks a custom tabs intent, not a plain browser intent.
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    /** A customer logged in to the shop, as a stored session. */
    private fun loggedIn(): StubBackend.Customer {
        val customer = StubBackend.Customer(7, "bob@example.org", "Bob")
        backend.sessions += "s1"
        backend.customers["s1"] = customer
        app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()
        return customer
    }

    /** Opens the login through the app's link [host] and goes on from the landing page to the web login. */
    private fun open(host: String): PelneRioActivity {
        // The link's host, login or joeLinking, picks the mode of the same screen.
        val intent = app.buildDeepLinkIntent(Uri.parse("shoppingapp://$host"), false)!!
        val activity = Robolectric.buildActivity(PelneRioActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btnPelneRioLandingLogin).performClick()
        // Idling lets the web login show before redirect() looks up its web view.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** What the login page's form does: posts the login and answers with the redirect's location. */
    private fun postLoginForm(email: String, password: String): String {
        // backend.url is used as ending in '/', so the path has no leading slash.
        val connection = URL("${backend.url}pelneRioLogin").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location can be read.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Values are sent without form encoding, so they must not contain '&', '=' or spaces.
        connection.outputStream.use { it.write("email=$email&password=$password".toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    /** Hands the page's navigation to [location] of the stub to the web login's client, as the web view would. */
    private fun redirect(activity: Activity, location: String) {
        val webView = activity.findViewById<WebView>(R.id.webPelneRio)
        // Location is a path; trimming the trailing '/' joins the two with a single slash.
        val url = Uri.parse(backend.url.trimEnd('/') + location)
        // A main-frame redirect request, as a web view reports a server redirect.
        val request = object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client takes over the navigation; false would leave the web view to load
        // the page.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    private fun statusTitle(activity: Activity) =
        activity.findViewById<StatusView>(R.id.statusView).binding.statusTitle.text.toString()

    /**
     * Polls for up to 10 s, idling the main looper each round so posted results run; throws "timed
     * out" when the time is up.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
