package app.shoppinglist

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import app.shoppinglist.dao.ListEntry
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.shoppinglist.presentation.categories.CategoriesActivity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/** The categories screen: its items go on the list with a quantity and off it again; stored categories outlast a failed refresh. */
@RunWith(AndroidJUnit4::class)
class CategoriesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<CategoriesActivity>>()

    init {
        // Fruit holds two items, so adding one leaves another with an add button.
        backend.categories["Fruit"] = mutableListOf("Apples", "Bananas")
        backend.categories["Dairy"] = mutableListOf("Milk")
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
    }

    @After
    fun stop() {
        // Pending compose work ends before the screens go, and the looper is drained before the
        // stub stops, so their teardown has run.
        compose.waitForIdle()
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    private fun open() = Robolectric.buildActivity(CategoriesActivity::class.java).also { screens += it }.setup()

    /**
     * Reads the list from the same repository the screen writes to.
     */
    private fun entries() = runBlocking { app.appComponent.shoppingListRepository().getItems().first() }

    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    // the stepper's two buttons, minus and plus: the buttons without a description
    private fun stepper() = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription))

    @Test
    fun itemsGoOnTheListTheirQuantityStepsAndBackToZeroAnItemIsRemoved() {
        open()
        waitFor("Fruit")
        // Categories start collapsed.
        compose.onNodeWithText("Apples").assertDoesNotExist()
        compose.onNodeWithText("Fruit").performClick()
        waitFor("Apples")

        // Apples is the first item, so its add button comes first.
        compose.onAllNodesWithContentDescription("Add to list").onFirst().performClick()
        // An added item shows the stepper with its quantity, 1.
        waitFor("1")
        assertEquals(listOf(Triple("Apples", "Fruit", 1)), entries().map { Triple(it.text, it.categoryName, it.quantity) })

        // The last undescribed button is plus, the first minus.
        stepper().onLast().performClick()
        waitFor("2")
        assertEquals(2, entries().single().quantity)
        stepper().onFirst().performClick()
        waitFor("1")
        assertEquals(1, entries().single().quantity)

        // a second item of the category goes on the list; back to zero the first leaves it alone
        compose.onAllNodesWithContentDescription("Add to list").onFirst().performClick()
        waitFor("1x")
        compose.onNodeWithText("1x").performClick()
        stepper().onFirst().performClick()
        // One add button remains, the removed item's; the other stays on the list with quantity 1.
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("Add to list").fetchSemanticsNodes().size == 1 }
        assertEquals(listOf("Bananas" to 1), entries().map { it.text to it.quantity })
    }

    @Test
    fun expandAllShowsEveryCategorysItemsAndCollapseAllHidesThem() {
        open()
        waitFor("Expand all")
        compose.onNodeWithText("Expand all").performClick()
        waitFor("Milk")
        compose.onNodeWithText("Apples").assertExists()
        compose.onNodeWithText("Collapse all").performClick()
        waitFor("Expand all")
        compose.onNodeWithText("Milk").assertDoesNotExist()
    }

    @Test
    fun anItemOnTheListShowsItsQuantityAndStoredCategoriesOutlastAFailedRefresh() {
        // An entry stored before the screen opens must show its quantity, 3, under its category.
        runBlocking { app.appComponent.shoppingListRepository().addItem(ListEntry("1", "Milk", false, categoryName = "Dairy", quantity = 3)) }
        open()
        waitFor("Dairy")
        // a day later the config is due again, but the backend is gone
        app.getSharedPreferences("suggestions", Context.MODE_PRIVATE).edit()
            .putString("SEARCH_SUGGESTION_TIMESTAMP_KEY", LocalDateTime.now().minusDays(2).toString()).commit()
        // With the stub stopped that refresh fails.
        backend.stop()
        // removeAt takes the first screen out of the list, so the @After method does not destroy
        // it twice.
        screens.removeAt(0).pause().stop().destroy()
        open()
        waitFor("Dairy")
        compose.onNodeWithText("Dairy").performClick()
        // Dairy and its 3x still come from storage.
        waitFor("3x")
    }
}
