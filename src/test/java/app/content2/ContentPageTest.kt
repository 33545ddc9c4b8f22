package app.content2

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.article4.VoucherDetail
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import app.networkstate.ConnectivityStateFlow
import at.penny.app.R
import digital.riag.appsolution.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import digital.riag.appsolution.contentpage.presentation.ContentPageActivity
import digital.riag.appsolution.voucherdetail.presentation.VoucherDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.ArticleStub
import stubs.ContentPageStub
import stubs.StubBackend

/**
 * A content page shows what the backend serves; a voucher opens its detail; an article goes on the
 * shopping list; the points collector shows the points against the limit; a failed load shows its
 * error and loads again.
 */
@RunWith(AndroidJUnit4::class)
class ContentPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The stub runs before any screen opens. The developer settings below point the app at its
     * URL.
     */
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val pages = ContentPageStub(backend)
    private val app = ApplicationProvider.getApplicationContext<MainApplication>().also {
        DeveloperSettingsRepository(DeveloperSharedPrefs(it)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
    }
    /**
     * The home page has a headline, a horizontal voucher list of v1 and v2, the account widget and
     * a destructive log-out item.
     */
    private val home = ContentPageStub.Page("Home", listOf(
        mapOf("type" to "HEADLINE", "headline" to "Welcome", "headlineType" to "PAGE", "textAlignment" to "LEFT"),
        mapOf("type" to "VOUCHER_LIST", "title" to "Your vouchers", "scrollOrientation" to "HORIZONTAL", "voucherIds" to listOf("v1", "v2")),
        mapOf("type" to "ACCOUNT_WIDGET"),
        mapOf("type" to "MENU_ITEM", "text" to "Log out", "style" to "DESTRUCTIVEACTION"),
    ))

    @After
    fun stop() = backend.stop()

    private fun open() = Robolectric.buildActivity(ContentPageActivity::class.java, Intent(app, ContentPageActivity::class.java).putExtra("CODENAME", "home")).setup().get()

    /**
     * This waits up to 10 s and throws if the text never appears.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * This waits until the status view shows the given title. It returns the view so callers can
     * wait for it to hide.
     */
    private fun waitForStatus(activity: ContentPageActivity, title: Int): View {
        val status = activity.findViewById<View>(R.id.contentStatusView)
        compose.waitUntil(10_000) { status.visibility == View.VISIBLE && activity.findViewById<TextView>(R.id.statusTitle).text == app.getString(title) }
        return status
    }

    @Test
    fun pageShowsTheServedSectionsAndAVoucherOpensItsDetail() {
        // Vouchers must be in the stub before the page that lists them loads.
        pages.vouchers["v1"] = ContentPageStub.Voucher("v1", "Cheese points", "Valid on all cheese.", "${backend.url}v1.png")
        pages.vouchers["v2"] = ContentPageStub.Voucher("v2", "Coffee deal", "Two for one.", "${backend.url}v2.png")
        pages.pages["home"] = home
        val activity = open()

        // Coffee deal is the last voucher, so its presence means the whole list has loaded.
        waitForText("Coffee deal")
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithText("Cheese points").assertExists()
        // No session is stored, so the account widget is logged out.
        compose.onNodeWithText(app.getString(R.string.accountWidget_loggedOut)).assertExists()
        assertEquals("Home", activity.supportActionBar!!.title)

        compose.onNodeWithText("Coffee deal").performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VoucherDetailActivity::class.java.name, next.component!!.className)
        val detail = next.getParcelableExtra("VOUCHER", VoucherDetail::class.java)!!
        // The detail carries every voucher of the list, plus the tapped one's position: 1 for the
        // second.
        assertEquals(listOf("Cheese points", "Coffee deal") to 1, detail.vouchers.map { it.title } to detail.selectedPosition)
        Robolectric.buildActivity(VoucherDetailActivity::class.java, next).setup()
        waitForText("Two for one.")
    }

    @Test
    fun failedLoadShowsTheErrorAndItsRetryLoadsThePage() {
        // No "home" page is stored yet, so the first load fails.
        val activity = open()
        val status = waitForStatus(activity, R.string.error_generic_title)

        // The page is added only after the failure, so it can appear only through the retry.
        pages.pages["home"] = home
        activity.findViewById<Button>(R.id.statusButton).performClick()
        waitForText("Welcome")
        // The status view must hide once the page has loaded.
        compose.waitUntil(5_000) { status.visibility == View.GONE }
    }

    @Test
    fun anArticleSectionPutsItsArticleOnTheShoppingList() {
        // An app config is served before the article section loads.
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37)
        pages.catalogue = ArticleStub(backend).apply { articles += ArticleStub.Article("3", "Butter", 249, "dairy") }
        pages.pages["home"] = ContentPageStub.Page("Home", listOf(mapOf("type" to "ARTICLE_LIST", "scrollOrientation" to "VERTICAL", "skus" to listOf("3"))))
        open()
        waitForText("Butter")

        compose.onNodeWithContentDescription(app.getString(R.string.ShoppingList_AddToListLabel)).performClick()
        // The quantity 1 appears once the tap has added the article.
        waitForText("1")
        // This reads the repository's current list once.
        val entries = runBlocking { app.appComponent.shoppingListRepository().getItems().first() }
        assertEquals(listOf(Triple("3", "Butter", 1)), entries.map { Triple(it.sku, it.text, it.quantity) })
    }

    @Test
    fun pointsCollectorShowsStartProgressAndRedeemableFromPointsAndLimit() {
        // Three collectors with 0, 4 and 10 points, each against a limit of 10.
        pages.pages["home"] = ContentPageStub.Page("Home", listOf(0, 4, 10).map { points ->
            mapOf("type" to "POINTS_COLLECTOR_LOGGED_IN", "headline" to "Points $points", "description" to "Collect", "pointsLabel" to "Points",
                "mode" to "SIMPLE_WITH_LIMIT", "points" to points, "limit" to 10, "link" to null,
                "pointIcon" to mapOf("url" to "${backend.url}p.png", "resizable" to false, "contentDescription" to "point"),
                "limitReachedIcon" to mapOf("url" to "${backend.url}l.png", "resizable" to false, "contentDescription" to "limit reached"))
        })
        open()
        waitForText("10 / 10")

        compose.onNodeWithText("0 / 10").assertExists()
        compose.onNodeWithText("4 / 10").assertExists()
        val bars = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes()
        // Progress is points divided by limit: 0/10, 4/10 and 10/10.
        assertEquals(listOf(0f, 0.4f, 1f), bars.map { it.config[SemanticsProperties.ProgressBarRangeInfo].current })
        // The two collectors below the limit show the point icon; only the one at 10 shows the
        // limit-reached icon.
        assertEquals(2, compose.onAllNodesWithContentDescription("point").fetchSemanticsNodes().size)
        assertEquals(1, compose.onAllNodesWithContentDescription("limit reached").fetchSemanticsNodes().size)
    }

    @Test
    fun comingBackOnlineAfterAFailedLoadLoadsThePageAgain() {
        val activity = open()
        waitForStatus(activity, R.string.error_generic_title)

        pages.pages["home"] = home
        // bootstrapProvider yields the connectivity flow the page listens to.
        val connectivity = app.appComponent.bootstrapProvider.get() as ConnectivityStateFlow
        // Going offline first and letting it settle makes the following true a change back to
        // online.
        connectivity.events.tryEmit(false)
        compose.waitForIdle()
        connectivity.events.tryEmit(true)
        waitForText("Welcome")
    }

    @Test
    fun logoutEndsTheSessionAndThePageShowsTheLoggedOutAccount() {
        // The stub must know both the session and its customer, and the cookie must be stored, so
        // the widget shows the logged-in account.
        backend.sessions += "s1"
        backend.customers["s1"] = StubBackend.Customer(7, "ann@example.org", "Ann")
        app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()
        pages.pages["home"] = home
        open()
        waitForText("ann@example.org")

        compose.onNodeWithText("Log out").performClick()
        waitForText(app.getString(R.string.accountWidget_loggedOut))
        // Logging out removes the session on the stub's side as well.
        assertEquals(emptySet<String>(), backend.sessions)
    }
}
