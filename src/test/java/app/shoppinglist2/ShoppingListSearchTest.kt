package app.shoppinglist2

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import app.shoppinglist.dao.ListEntry
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.shoppinglist.presentation.search.ShoppingListSearchActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/** The shopping list's search: typed text suggests the categories' matching items, a pick goes on the list with its quantity. */
@RunWith(AndroidJUnit4::class)
class ShoppingListSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val screen = Robolectric.buildActivity(ShoppingListSearchActivity::class.java)

    init {
        // Suggestions show on an empty field; of the Fruit items, Apples and Grapes contain "ap"
        // and Bananas does not.
        backend.suggestions += listOf("Bread", "Milk")
        backend.categories["Fruit"] = mutableListOf("Apples", "Bananas", "Grapes")
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
    }

    @After
    fun stop() {
        compose.waitForIdle()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    private fun entries() = runBlocking { app.appComponent.shoppingListRepository().getItems().first() }

    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // the quantity's two buttons, minus and plus: the buttons without a description
    private fun stepper() = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))

    @Test
    fun typedTextSuggestsMatchingItemsAndAPickGoesOnTheListWithItsQuantity() {
        screen.setup()
        waitFor("Bread")
        // Typing replaces the suggestions with matching items.
        compose.onNode(hasSetTextAction()).performTextInput("ap")
        // matching items of every category, those starting with the text first, the text itself last
        waitFor("ap")
        // Keeps only these texts from all text nodes, so the list compared is their order on
        // screen.
        assertEquals(listOf("Apples", "Grapes", "ap"), compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { text -> text.text } }.filter { it in setOf("Apples", "Grapes", "ap", "Bananas") })
        compose.onNodeWithText("Bananas").assertDoesNotExist()

        // The first add button belongs to Apples.
        compose.onAllNodesWithContentDescription("Add to list").onFirst().performClick()
        waitFor("1")
        assertEquals(listOf(Triple("Apples", "Fruit", 1)), entries().map { Triple(it.text, it.categoryName, it.quantity) })
        stepper().onLast().performClick()
        waitFor("2")
        assertEquals(2, entries().single().quantity)
        stepper().onFirst().performClick()
        waitFor("1")
        // Below 1 the entry is removed, and Apples, Grapes and the typed text all show an add
        // button again: 3.
        stepper().onFirst().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Add to list").fetchSemanticsNodes().size == 3 }
        assertEquals(emptyList<ListEntry>(), entries())
    }

    @Test
    fun aSearchSuggestionIsSearchedForAndTheTypedTextGoesOnTheListAsFreeText() {
        screen.setup()
        waitFor("Milk")
        // Picking a suggestion searches for it; no category has Milk, so only the free-text row
        // appears with one add button.
        compose.onNodeWithText("Milk").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Add to list").fetchSemanticsNodes().size == 1 }
        compose.onAllNodesWithContentDescription("Add to list").onFirst().performClick()
        waitFor("1")
        val entry = entries().single()
        // Free text goes on the list with an empty category and is marked as user input.
        assertEquals("Milk" to "", entry.text to entry.categoryName)
        assertTrue(entry.isUserInput)
    }
}
