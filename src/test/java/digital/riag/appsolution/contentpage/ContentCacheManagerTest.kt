package digital.riag.appsolution.contentpage

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.contentpage.cache.ContentCacheManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stubs.ContentPageStub
import stubs.StubBackend

/** At start the app precaches the content pages its config names; a login change drops them and precaches again. */
@RunWith(AndroidJUnit4::class)
class ContentCacheManagerTest {
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = backend.stop()

    /**
     * Reduces cached URLs to page names, e.g. ".../api/v2/contentpage/home?x=1" gives "home";
     * other cached URLs are left out.
     */
    private fun cachedPages(cache: Cache) = cache.urls().asSequence().filter { "/api/v2/contentpage/" in it }.map { it.substringAfter("/api/v2/contentpage/").substringBefore('?') }.toList()

    /**
     * Polls every 20 ms for up to 10 s, then asserts once more, so a timeout fails showing the
     * last value read.
     */
    private fun waitFor(expected: List<String>, read: () -> List<String>) {
        val until = System.currentTimeMillis() + 10_000
        while (read() != expected && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(expected, read())
    }

    @Test
    fun configuredPagesArePrecachedAtStartAndAgainAfterALoginChange() {
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, precachedPages = listOf("home"))
        val pages = ContentPageStub(backend)
        pages.pages["home"] = ContentPageStub.Page("Home", emptyList())
        // Precaching runs at most once a day: forget an earlier start's run.
        runBlocking { (app.appComponent.sessionStateProvider.get() as DataStore<Preferences>).edit { it.clear() } }

        // androidx.startup runs an initializer once a process, so it is created here as the provider does.
        ContentCacheManager().create(app)
        // The cache is read from the app's graph; its URLs show which pages were fetched.
        val cache = app.appComponent.clientProvider.get() as Cache
        waitFor(listOf("home")) { cachedPages(cache) }

        // The config now names only "offers". Expecting exactly ["offers"] shows the "home" entry
        // was dropped, not merely joined by a new page.
        backend.config = backend.config!!.copy(precachedPages = listOf("offers"))
        pages.pages["offers"] = ContentPageStub.Page("Offers", emptyList())
        // Setting loggedIn is the login change that drops the cached pages and precaches again.
        app.appComponent.customerSession().loggedIn.value = true
        waitFor(listOf("offers")) { cachedPages(cache) }
    }
}
