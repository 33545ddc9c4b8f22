package app.storefinder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Address
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import at.penny.app.R
import app.util.DateFormats.formatDefault
import com.google.android.libraries.places.widget.AutocompleteActivity
import digital.riag.appsolution.storefinder.ui.StoreFinderActivity
import java.time.Duration
import java.time.LocalDate
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import stubs.StoreFinderStub
import stubs.StubBackend

/** The store finder against the stub backend's stores: list, place search, filter, detail, closure, refused location and lost network. */
@RunWith(AndroidJUnit4::class)
class StoreFinderTest {
    /**
     * Each test instance starts its own stub backend; stop() ends it after the test.
     */
    private val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
    private val stores = StoreFinderStub(backend)
    private val week = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

    @Before
    fun seed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
            setApiMode(EnvironmentCustom)
            // commit() writes synchronously, so the custom URL is in place before the activity
            // reads it.
            sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
        }
        // The capital at 48.2, 16.37 is where the list is centred when no location is granted.
        backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, listOf("parking", "wlan"), listOf(46.4 to 9.5, 49.0 to 17.2))
        // The order matters: index 1 ("wien") is the store whose closure a test replaces.
        stores.stores += StoreFinderStub.Store("graz", 47.07, 15.44, "Annenstraße 1", "8020", "Graz", services = setOf("parking"))
        stores.stores += StoreFinderStub.Store("wien", 48.21, 16.37, "Ring 1", "1010", "Wien", "+43 1 123",
            setOf("wlan"), week.map { StoreFinderStub.Opening(it, "07:00", "20:00") })
        stores.stores += StoreFinderStub.Store("linz", 48.31, 14.29, "Landstraße 5", "4020", "Linz", services = setOf("parking", "wlan"))
    }

    @After
    fun stop() = backend.stop()

    private fun open(): Pair<Activity, StoreFinderFragment> {
        val activity = Robolectric.buildActivity(StoreFinderActivity::class.java).setup().get()
        // Lets the config and store requests answer before the fragment is looked up.
        settle()
        val fragment = activity.supportFragmentManager.findFragmentByTag(StoreFinderFragment::class.java.name) as StoreFinderFragment
        return activity to fragment
    }

    /** Answers the location permission request the screen made. */
    private fun answerPermission(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // The screen asks for fine location only.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        settle()
    }

    /**
     * About 0.9 s of real time and 3 s of looper time (30 × 100 ms), so background requests can
     * post their results back.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(30) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    private fun listed(fragment: StoreFinderFragment) = fragment.storeListAdapter.stores.map { it.store.storeId }

    private fun texts(view: View): List<String> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    @Test
    fun refusedLocationStillListsTheStoresFromTheCapital() {
        val (activity, fragment) = open()
        answerPermission(activity, granted = false)

        // Measured from the capital: wien is about 1 km away, graz about 144 km and linz about 154
        // km.
        assertEquals(listOf("wien", "graz", "linz"), listed(fragment))
        assertTrue(fragment.binding.containerLayout.isVisible)
        assertTrue(texts(fragment.binding.storeList).containsAll(listOf("Ring 1", "1010 Wien", "Annenstraße 1")))
    }

    @Test
    fun searchedPlaceListsTheStoresNearestFirst() {
        val (activity, fragment) = open()
        answerPermission(activity, granted = false)

        // the menu's search opens the place search, which looks the typed place up
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_search))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(AutocompleteActivity::class.java, Intent(started)).setup().get()
        // The geocoder answers with a point right next to the Linz store.
        shadowOf(search.geocoder).setFromLocation(listOf(Address(Locale.GERMAN).apply { latitude = 48.3; longitude = 14.3; countryCode = "AT" }))
        search.findViewById<EditText>(android.R.id.edit).setText("Linz")
        search.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(activity).receiveResult(started, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        settle()

        // From 48.3, 14.3: linz is under 1 km away, wien about 153 km and graz about 161 km.
        assertEquals(listOf("linz", "wien", "graz"), listed(fragment))
    }

    @Test
    fun filterNarrowsTheList() {
        val (activity, fragment) = open()
        answerPermission(activity, granted = false)

        // Filters add up: after wlan, parking narrows the list further, and only linz has both.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_filter_wlan)))
        settle()
        assertEquals(listOf("wien", "linz"), listed(fragment))

        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_filter_parking)))
        settle()
        assertEquals(listOf("linz"), listed(fragment))
    }

    @Test
    fun storeOpensItsDetailWithOpeningTimes() {
        val (activity, fragment) = open()
        answerPermission(activity, granted = false)

        // The first row is wien, the store nearest the capital.
        fragment.binding.storeList.getChildAt(0).performClick()
        settle()

        val detail = fragment.binding.storeDetails
        assertTrue(detail.isVisible)
        val shown = texts(detail)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ring 1", "1010 Wien", "+43 1 123", "WLAN", "Monday", "Sunday")))
        // All seven days show 07:00 to 20:00, joined by non-breaking spaces.
        assertEquals(7, shown.count { it == "07:00\u00A0-\u00A020:00" })
    }

    @Test
    fun closedStoreShowsItsClosureInsteadOfItsOpeningTimes() {
        val end = LocalDate.now().plusMonths(1)
        // Closes wien from yesterday until a month ahead, so the closure is ongoing.
        stores.stores[1] = stores.stores[1].copy(closed = "${LocalDate.now().minusDays(1)}" to "$end")
        val (activity, fragment) = open()
        answerPermission(activity, granted = false)

        fragment.binding.storeList.getChildAt(0).performClick()
        settle()

        val shown = texts(fragment.binding.storeDetails)
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.map_temporarilyClosedNow, end.formatDefault())))
        // While closed, the weekday opening times are not listed.
        assertTrue(shown.toString(), "Monday" !in shown)
    }

    @Test
    fun lostNetworkShowsTheErrorState() {
        // Stopped before the screen opens, so its first requests already fail.
        backend.stop()
        val (activity, fragment) = open()
        answerPermission(activity, granted = false)

        assertTrue(fragment.binding.statusView.isVisible)
        assertTrue(texts(fragment.binding.statusView).contains(activity.getString(R.string.error_offline_title)))
    }
}
