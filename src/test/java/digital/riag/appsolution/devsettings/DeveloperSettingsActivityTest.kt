package digital.riag.appsolution.devsettings

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.FeatureFlagKey
import app.config.FeatureFlagValue
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.devsettings.EnvironmentProd
import app.mainactivity.callbacks.ServerEndpoints
import app.result.Success
import digital.riag.appsolution.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import store.StoreCacheKey
import stubs.StubBackend

/** The developer settings screen: the API mode and its URL, the mock scenarios, the feature flags and the cart. */
@RunWith(AndroidJUnit4::class)
class DeveloperSettingsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val settings = DeveloperSettingsRepository(DeveloperSharedPrefs(app))

    /**
     * One controller for each test, kept so stop() pauses, stops and destroys the same activity.
     */
    private val screens = Robolectric.buildActivity(DeveloperSettingsActivity::class.java)

    // work left on the main looper (the flags' loads resuming) is dropped by the next test's reset, and with it
    // Compose's global snapshot notifications: later Compose tests would never get idle
    @After
    fun stop() {
        // Compose work still pending is finished before the activity is torn down.
        compose.waitForIdle()
        screens.pause().stop().destroy()
        // Runs what the teardown posted while this test's looper still exists.
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private fun open() = screens.setup().get()

    @Test
    fun customModeWithTheStubUrlIsStoredAndTheRestartedGraphFetchesFromIt() {
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, listOf("open"))
        val activity = open()
        // Before any change the stored mode is production.
        assertEquals(EnvironmentProd, settings.getApiMode())

        // The first text field is the URL field. Emptying it must show the hint and disable
        // saving, so an empty URL cannot be stored.
        val urlField = compose.onAllNodes(hasSetTextAction()).onFirst()
        urlField.performTextReplacement("")
        compose.onNodeWithText("Enter a URL").assertExists()
        compose.onNodeWithText("Save & Close").performScrollTo().assertIsNotEnabled()

        urlField.performScrollTo().performTextReplacement(backend.url)
        // The first radio button selects custom mode, which is stored as EnvironmentCustom on
        // save.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton)).onFirst().performClick()
        compose.onNodeWithText("Save & Close").performScrollTo().assertIsEnabled().performClick()

        assertEquals(EnvironmentCustom, settings.getApiMode())
        assertEquals(backend.url, settings.sharedPrefs.sharedPrefs.getString("KEY_CUSTOM_URL", null))
        // Saving restarts the process through ProcessPhoenix and finishes this screen.
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)

        // the restarted process builds its graph anew, in a new application over the same app data
        val restarted = MainApplication()
        // attach is not public, so reflection calls it with the app's base context. The country
        // read back is the stub's, showing the new graph fetched from the stored URL.
        ReflectionHelpers.callInstanceMethod<Unit>(restarted, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        val config = runBlocking { restarted.appComponent.configRepository().fetchConfig(StoreCacheKey.Network) }
        assertEquals("AT", (config as Success).value.storefinder.country.code)
    }

    @Test
    fun switchedOnMockScenarioIsStoredAndTheOthersStayOff() {
        open()
        // Both matchers together pick the switch itself and not just any node with that text.
        val orderHistory = compose.onNode(isToggleable() and hasText("Order history list"))

        orderHistory.performScrollTo().performClick()

        orderHistory.assertIsOn()
        compose.onNode(isToggleable() and hasText("Full info")).assertIsOff()
        val mocks = settings.sharedPrefs.mockApiSettings
        assertTrue(mocks.getBoolean("orderHistoryApiMock", false))
        assertFalse(mocks.getBoolean("digitalWalletApiMockFullInfo", false))
    }

    @Test
    fun chosenFeatureFlagValueIsStored() {
        val activity = open()
        // The first of several GATEWAY values opens its choices; the assertions expect it to
        // belong to TEST_FLAG.
        compose.onAllNodesWithText("GATEWAY").onFirst().performScrollTo().performClick()

        compose.onNodeWithText("ENABLED").performClick()

        // DataStore 1.1.1 can fail a read that meets the write's file rename (FileNotFoundException): such a poll is retried
        compose.waitUntil(5000) {
            // Idling inside the wait lets the store's write go on. A read that throws counts as
            // not yet stored.
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { runBlocking { activity.featureFlagStore.loadType(FeatureFlagKey.TEST_FLAG) } }.getOrNull() == FeatureFlagValue.ENABLED
        }
        // A flag that was not chosen must keep GATEWAY.
        assertEquals(FeatureFlagValue.GATEWAY, runBlocking { activity.featureFlagStore.loadType(FeatureFlagKey.USE_V2_PAYMENT_FLOW) })
    }

    @Test
    fun deletingTheCartReportsSuccess() {
        open()

        compose.onNodeWithText("Delete cart").performScrollTo().performClick()

        // The toast follows the delete call, so it is waited for and not read at once.
        compose.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == "Cart deleted" }
    }
}
