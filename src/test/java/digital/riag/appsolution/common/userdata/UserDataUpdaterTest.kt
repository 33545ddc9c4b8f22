package digital.riag.appsolution.common.userdata

import android.app.Notification
import android.app.NotificationManager
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import app.model.Customer
import app.networkstate.SuccessState
import app.session.CustomerRepository
import digital.riag.appsolution.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

/** The app's start reloads a stored login's customer from the backend. */
@RunWith(AndroidJUnit4::class)
class UserDataUpdaterTest {
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() = backend.stop()

    @Test
    fun storedLoginReloadsTheCustomerAtStart() = runBlocking {
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        // The stub knows session s1 and maps it to customer 7; the stored cookie and id below make
        // it a stored login.
        backend.sessions += "s1"
        backend.customers["s1"] = StubBackend.Customer(7, "ann@example.org", "Ann")
        // commit() writes synchronously, so the login is stored before the startup initializers
        // read it.
        app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()

        val notifications = app.getSystemService(NotificationManager::class.java)
        // A notification shown beforehand; the last assertion checks that the reload leaves it in
        // place.
        notifications.notify(1, Notification.Builder(app, "offers").setSmallIcon(android.R.drawable.star_on).build())

        // Setting up the startup provider runs the app's initializers as a process start would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "at.penny.app.androidx-startup")

        // The repository is taken from crashReporterProvider as it stands; the cast fails the test
        // if that provider gives anything else.
        val repository = app.appComponent.crashReporterProvider.get() as CustomerRepository
        // Waits at most 10 s for the first SuccessState; a timeout throws and fails the test.
        val state = withTimeout(10_000) { repository.state.first { it is SuccessState } } as SuccessState
        assertEquals("Ann", (state.data as Customer).firstname)
        assertEquals("Ann", app.appComponent.customerSession().loadCustomer()!!.firstname)
        // a customer without communication settings keeps the notifications shown
        assertEquals(1, shadowOf(notifications).allNotifications.size)
    }
}
