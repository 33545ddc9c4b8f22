package app.mainactivity.callbacks

import android.app.AlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.provider.FirebaseInitProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import di.AppDependenciesFactory
import digital.riag.appsolution.MainApplication
import injection.providers.AppDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tracking.TrackingFlags

/** The consent answer given in the consent SDK is kept, and push, tracking, privacy status and crash reports follow it. */
@RunWith(AndroidJUnit4::class)
class ConsentTest {
    /**
     * The application object is the app's own MainApplication, so the manager below is wired
     * exactly as in the app.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * The two casts throw ClassCastException if the factory or provider yields another type.
     */
    private val manager = (AppDependenciesFactory.create(app) as AppDependencies).serviceProvider.get() as ConsentManager

    init {
        // FirebaseCrashlytics.getInstance() in assertConsent needs a default Firebase app, which
        // this provider initialises.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "at.penny.app.firebaseinitprovider")
    }

    /**
     * Clicks a button of the newest dialog, then drains the main looper so the work posted by the
     * click has run before anything is asserted.
     */
    private fun answer(button: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Guards against clicking a dialog already dismissed by an earlier answer.
        assertTrue(dialog.isShowing)
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Push, tracking, privacy status and crash collection must all agree with the single answer.
     */
    private fun assertConsent(given: Boolean) {
        assertEquals(given, manager.solution.pushOptIn)
        assertEquals(!given, TrackingFlags.trackingDisabled)
        assertEquals(if (given) MobilePrivacyStatus.OPT_IN else MobilePrivacyStatus.OPT_OUT, MobileCore.privacyStatus)
        assertEquals(given, FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }

    @Test
    fun preferenceCenterAnswerIsKeptAndFollowed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        manager.showPreferencesPage(activity) {}
        answer(AlertDialog.BUTTON_NEGATIVE)

        assertConsent(false)
        // A refusal is an answer too, so the banner is not shown again.
        assertFalse(OTPublishersHeadlessSDK(app).shouldShowBanner())

        manager.showPreferencesPage(activity) {}
        // A later acceptance overrides the stored refusal.
        answer(AlertDialog.BUTTON_POSITIVE)

        assertConsent(true)
    }

    @Test
    fun purposeChangesReachOnlyTheirOwnSystem() {
        val listener = ConsentEventListener(manager) {}
        // Starts from full consent so each purpose change is seen on its own.
        listener.onBannerClickedAcceptAll()

        // C0004 off (0) takes away push opt-in only; tracking stays enabled.
        listener.onPreferenceCenterPurposeConsentChanged("C0004", 0)
        assertFalse(manager.solution.pushOptIn)
        assertFalse(TrackingFlags.trackingDisabled)

        listener.onPreferenceCenterPurposeConsentChanged("C0002", 0)
        listener.onPreferenceCenterPurposeConsentChanged("C0003", 1)
        // C0003 back to 1 and a null id leave the refusal from C0002 and C0004 in place.
        listener.onPreferenceCenterPurposeConsentChanged(null, 1)
        assertConsent(false)
    }
}
