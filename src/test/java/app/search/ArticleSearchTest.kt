package app.search

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.articledetail.presentation.ArticleDetailActivity
import digital.riag.appsolution.articlesearch.presentation.ArticleSearchActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.ArticleStub
import stubs.StubBackend

/** The article search against the stub's catalogue, and the detail a result opens with its shopping list count. */
@RunWith(AndroidJUnit4::class)
class ArticleSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    init {
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37)
        // Two of the three articles contain "milk"; Butter does not.
        ArticleStub(backend).apply {
            categories += ArticleStub.Category("dairy", "dairy-products", "Dairy")
            articles += listOf(
                ArticleStub.Article("1", "Fresh milk", 129, "dairy"),
                ArticleStub.Article("2", "Oat milk", 199, "dairy"),
                ArticleStub.Article("3", "Butter", 249, "dairy"),
            )
        }
        // Points the app at the stub; commit() writes synchronously, so the URL is stored before
        // any activity is built.
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
    }

    @After
    fun stop() = backend.stop()

    /**
     * The search term reaches the activity through the "TERM" extra.
     */
    private fun open(term: String) =
        Robolectric.buildActivity(ArticleSearchActivity::class.java, Intent(app, ArticleSearchActivity::class.java).putExtra("TERM", term)).setup()

    /** Runs the main looper (the search waits 400 ms before it asks) until [nodes] finds something. */
    private fun await(nodes: () -> SemanticsNodeInteractionCollection) {
        // Up to 100 rounds: 10 s of looper time in 100 ms steps, plus 20 ms of real sleep each
        // round (about 2 s) for the stub's replies on other threads.
        repeat(100) {
            if (nodes().fetchSemanticsNodes().isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("nothing shown")
    }

    @Test
    fun aWordListsItsArticlesAndAWordWithoutMatchShowsTheEmptyState() {
        open("milk")
        await { compose.onAllNodesWithText("Fresh milk") }
        // Fresh milk and Oat milk match; Butter does not.
        compose.onNodeWithText("2 articles").assertExists()
        compose.onNodeWithText("Butter").assertDoesNotExist()

        // Replacing the text starts a new search after the same delay, hence the second wait.
        compose.onNode(hasSetTextAction()).performTextReplacement("cheese")
        await { compose.onAllNodesWithText("No articles found") }
        compose.onNodeWithText("Fresh milk").assertDoesNotExist()
    }

    @Test
    fun addingFromTheDetailPutsTheArticleIntoTheShoppingListAndItsCountFollowsPlusAndMinus() {
        val search = open("butter")
        await { compose.onAllNodesWithText("Butter") }
        compose.onNodeWithText("Butter").performClick()
        // Robolectric only records the started intent; the detail is built from it by hand below.
        val detail = shadowOf(search.get()).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, detail.component?.className)
        // Closing the search leaves only the detail's composition for the node lookups that
        // follow.
        search.pause().stop().destroy()

        Robolectric.buildActivity(ArticleDetailActivity::class.java, detail).setup()
        await { compose.onAllNodesWithContentDescription("Add to list") }
        compose.onNodeWithContentDescription("Add to list").performScrollTo().performClick()

        // The app's own repository, the one the detail writes to.
        val repository = app.appComponent.shoppingListRepository()
        var entries = runBlocking { repository.getItems().first() }
        // The add completes asynchronously; up to 50 rounds of 100 ms looper time until an entry
        // appears.
        repeat(50) {
            if (entries.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                entries = runBlocking { repository.getItems().first() }
            }
        }
        // The entry keeps the article's sku and name, but is stored under "Offers", not its
        // catalogue category.
        assertEquals(listOf(Triple("3", "Butter", "Offers")), entries.map { Triple(it.sku, it.text, it.categoryName) })

        // the detail shows the list's count: 1, then 2 after +, 1 again after -
        await { compose.onAllNodesWithText("1x") }
        // Tapping the count opens the stepper.
        compose.onNodeWithText("1x").performScrollTo().performClick()
        // Index 1 is plus: 1 becomes 2; index 0 then takes it back to 1.
        stepper("1")[1].performClick()
        await { compose.onAllNodesWithText("2") }
        stepper("2")[0].performClick()
        await { compose.onAllNodesWithText("1") }
    }

    /** The stepper's buttons beside the count [count]: minus, then plus. */
    private fun stepper(count: String) =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText(count)))
}
