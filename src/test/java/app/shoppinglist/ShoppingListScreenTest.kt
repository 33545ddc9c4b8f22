package app.shoppinglist

import androidx.activity.ComponentActivity
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isToggleable
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import app.shoppinglist.dao.ListEntry
import app.shoppinglist.di.ShoppingListComponent
import app.shoppinglist.ui.ShoppingListViewModel
import app.theme.MyTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import shoppinglistui.ShoppingListScreen
import stubs.StubBackend

/** The shopping list: a stored entry shows under its category; checking it moves it to the checked section. */
@RunWith(AndroidJUnit4::class)
class ShoppingListScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun addedEntryShowsUnderItsCategoryAndCheckingMovesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set before the component builds the view model, so its repository talks to the stub.
        DeveloperSettingsRepository(DeveloperSharedPrefs(activity.application)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        // The factory comes from the component held for this activity, as in the app.
        val factory = ShoppingListComponent.holder.get(activity).viewModelFactoryProvider.get()
        val viewModel = ViewModelProvider(activity, factory)[ShoppingListViewModel::class.java]
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                MyTheme.ThemeContent {
                    // The state is null until its first value; the snackbar state is remembered so
                    // recompositions keep it.
                    ShoppingListScreen(viewModel.uiState.collectAsState(null).value, remember { SnackbarHostState() }, null) {}
                }
            }
        })

        // The entry goes in through the view model's repository; the screen follows the stored
        // list.
        runBlocking { viewModel.repository.addItem(ListEntry("1", "Milk", true, categoryName = "Dairy")) }
        compose.waitUntil(timeoutMillis = 5000) { compose.onAllNodesWithText("Milk").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Dairy").assertExists()

        // The entry's check box is the only toggleable node.
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(timeoutMillis = 5000) { compose.onAllNodesWithText("Show 1 checked").fetchSemanticsNodes().isNotEmpty() }
        // Checked entries move into a collapsed section: Milk and its now-empty Dairy heading
        // disappear, and the toggle counts 1.
        compose.onNodeWithText("Milk").assertDoesNotExist()
        compose.onNodeWithText("Dairy").assertDoesNotExist()

        compose.onNodeWithText("Show 1 checked").performClick()
        compose.onNodeWithText("Milk").assertExists()
    }
}
