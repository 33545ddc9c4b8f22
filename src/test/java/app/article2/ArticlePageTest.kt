package app.article2

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import at.penny.app.R
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.articlepage.presentation.articlepage.ArticlePageActivity
import digital.riag.appsolution.articlepage.presentation.myproducts.MyProductsActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ArticleStub
import stubs.StubBackend

/** An article page of the stub's catalogue (its pages, its filter screen, its subcategories, an unknown page), and the customer's own products. */
@RunWith(AndroidJUnit4::class)
class ArticlePageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The stub serves on its own URL. The developer settings below point the app at that URL.
     */
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val stub = ArticleStub(backend)

    init {
        stub.apply {
            categories += ArticleStub.Category("drinks", "drinks", "Drinks", mapOf("brand" to "Brand"))
            // 30 articles, more than a page of 24; the odd ones are Alpine's
            articles += (1..30).map { ArticleStub.Article("$it", "Drink $it", 100 + it, "drinks", facets = mapOf("brand" to if (it % 2 == 1) "Alpine" else "Oatly")) }
        }
        // This must run before any activity opens, or requests go to the default endpoint.
        // commit() writes synchronously, so the URL is stored once init returns.
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
    }

    @After
    fun stop() = backend.stop()

    private fun open(codename: String) =
        Robolectric.buildActivity(ArticlePageActivity::class.java, Intent(app, ArticlePageActivity::class.java).putExtra("CODENAME", codename)).setup().get()

    /**
     * Each round runs main-looper tasks due within the next 100 ms, then sleeps briefly so work on
     * other threads can finish. That gives about 100 rounds before failing.
     */
    private fun await(nodes: () -> SemanticsNodeInteractionCollection) {
        repeat(100) {
            if (nodes().fetchSemanticsNodes().isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("nothing shown")
    }

    @Test
    fun theNextPageLoadsOnScrollAndAFilterNarrowsThePage() {
        val activity = open("drinks")
        await { compose.onAllNodesWithText("Drink 1") }
        // The first page holds Drink 1 to Drink 24 at indices 0 to 23. Scrolling past index 23 is
        // expected to fetch the next page, which starts with Drink 25.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(23)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(24)
        await { compose.onAllNodesWithText("Drink 25") }

        compose.onNodeWithText("Filter").performClick()
        // 15 of the 30 drinks are odd-numbered, hence "Alpine (15)".
        await { compose.onAllNodesWithText("Alpine (15)") }
        // the switch of Alpine, the first term
        compose.onAllNodesWithTag("filterSelect")[0].performClick()
        val apply = activity.findViewById<Button>(R.id.applyBtn)
        // This waits up to 50 rounds for the button to show with a label. It never fails itself;
        // the assert below does.
        repeat(50) { if (!apply.isShown || apply.text.isBlank()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        assertEquals("Show 15 articles", apply.text)
        apply.performClick()

        await { compose.onAllNodesWithText("Drink 1") }
        // With only odd drinks left, index 1 is Drink 3, and Drink 2 must be gone.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        await { compose.onAllNodesWithText("Drink 3") }
        compose.onNodeWithText("Drink 2").assertDoesNotExist()
    }

    @Test
    fun aSubcategoryTagOpensItsPage() {
        // The stub is changed before the page opens, because the page reads it on load. Category
        // is replaced by a copy rather than mutated.
        stub.categories[0] = stub.categories[0].copy(subcategories = listOf("juice", "water"))
        stub.categories += listOf(ArticleStub.Category("juice", "juice", "Juice"), ArticleStub.Category("water", "water", "Water"))
        stub.articles += ArticleStub.Article("31", "Orange juice", 150, "juice")
        val activity = open("drinks")
        await { compose.onAllNodesWithText("Water") }
        compose.onNodeWithText("Juice").performClick()

        val page = shadowOf(activity).nextStartedActivity
        // The tag opens the subcategory by its SLUG extra, not by a codename.
        assertEquals("juice", page.getStringExtra("SLUG"))
        Robolectric.buildActivity(ArticlePageActivity::class.java, page).setup()
        await { compose.onAllNodesWithText("Orange juice") }
    }

    @Test
    fun myProductsListTheLoggedInCustomersArticlesInTheChosenSort() {
        // The stub must know session s1, and the same cookie must be stored, so the request counts
        // as logged in.
        backend.sessions += "s1"
        app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()
        stub.myProducts["s1"] = mutableListOf("2", "5")
        Robolectric.buildActivity(MyProductsActivity::class.java).setup()
        await { compose.onAllNodesWithText("Drink 2") }
        compose.onNodeWithText("Drink 5").assertExists()
        compose.onNodeWithText("Drink 1").assertDoesNotExist()

        // by price, high to low, the dearer Drink 5 comes first
        compose.onNodeWithText("Sort").performClick()
        val sorts = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The option is chosen by its label, so the order of the sort list doesn't matter.
        sorts.performItemClick(null, (0 until sorts.adapter.count).first { sorts.adapter.getItem(it) == "Price (high to low)" }, 0)
        await { compose.onAllNodesWithText("Drink 2") }
        // A smaller y in the root is higher on screen. Drink 5 costs 105 and Drink 2 costs 102.
        assertTrue(top("Drink 5").y < top("Drink 2").y)
    }

    private fun top(name: String): Offset = compose.onNodeWithText(name).fetchSemanticsNode().positionInRoot

    @Test
    fun anUnknownPageShowsTheErrorState() {
        // The stub has no category "cakes".
        open("cakes")
        await { compose.onAllNodesWithText("Something went wrong") }
        compose.onNodeWithText("Retry").assertExists()
    }
}
