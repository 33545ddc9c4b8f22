package app.di

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.TabPageApi
import app.article4.Coordinate
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.exception.HttpErrorException
import app.mainactivity.callbacks.ServerEndpoints
import app.networkstate.ConnectivityStateFlow
import app.result.Failure
import app.result.Success
import di.AppDependenciesFactory
import digital.riag.appsolution.MainApplication
import injection.providers.AppDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import store.StoreCacheKey
import stubs.StubBackend

/** The graph as the app builds it (AppComponent, then a screen's AppDependencies), fetching from the stub backend. */
@RunWith(AndroidJUnit4::class)
class AppGraphTest {
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * This is assigned in init only after the stub URL is stored, so the graph fetches from the
     * stub.
     */
    private val dependencies: AppDependencies

    init {
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        dependencies = AppDependenciesFactory.create(app) as AppDependencies
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun configIsMappedToTheAppConfig() = runBlocking {
        // The served config carries country, capital, filters, minimum Android version and
        // precached pages.
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, listOf("open"), minVersionAndroid = 7, precachedPages = listOf("home"))

        val config = (dependencies.root.configRepository().fetchConfig(StoreCacheKey.Network) as Success).value

        assertEquals("AT", config.storefinder.country.code)
        assertEquals(Coordinate(48.2, 16.37), config.storefinder.country.capitalCenter)
        assertEquals(listOf("open"), config.storefinder.filters)
        // The served whole number arrives as a Long.
        assertEquals(7L, config.forceUpdate.minVersionAndroid)
        assertEquals(listOf("home"), config.precachedContentPages)
    }

    @Test
    fun httpErrorReachesTheCallerAsApiError() = runBlocking {
        val api = dependencies.root.clientModel().create(TabPageApi::class.java)

        // The stub has no "unknown" tab page and answers 404. The call returns a Failure instead
        // of throwing.
        val error = (api.getTabPage("unknown", StoreCacheKey.Network.toString()) as Failure).error

        assertTrue(error is HttpErrorException)
        // The retrofit HttpException is kept as the cause, so the status code stays readable.
        assertEquals(404, (error.cause as HttpException).code())
    }

    @Test
    fun lostNetworkShowsAsDisconnected() = runBlocking {
        val state = dependencies.sessionProvider.get() as ConnectivityStateFlow
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!

        // Calling onLost on every registered callback plays the loss of the active network.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }

        // The first value read after the loss must be false.
        assertFalse(state.first())
    }
}
