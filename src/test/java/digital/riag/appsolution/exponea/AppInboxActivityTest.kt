package digital.riag.appsolution.exponea

import android.app.AlertDialog
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import digital.riag.appsolution.MainApplication
import intents.AppInboxIntentExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app inbox, opened as the `appinbox` link opens it, asks for consent, records it and closes on the answer. */
@RunWith(AndroidJUnit4::class)
class AppInboxActivityTest {
    @Test
    fun inboxAsksForConsentRecordsItAndClosesOnTheAnswer() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val intent = Intent(Intent.ACTION_VIEW).setClassName(app.packageName, "digital.riag.appsolution.exponea.AppInboxActivity")
        AppInboxIntentExtras.invoke(intent)
        val activity = Robolectric.buildActivity(AppInboxActivity::class.java, intent).setup().get()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("App inbox", shadowOf(dialog).title)
        assertFalse(app.appComponent.storage.pushOptIn)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(app.appComponent.storage.pushOptIn)
        assertTrue(activity.isFinishing)
    }
}
