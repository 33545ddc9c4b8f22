package digital.riag.appsolution.common.view

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.penny.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Two screens tested standalone: the full-screen image viewer's close button and StatusView's
 * offline error.
 */
@RunWith(AndroidJUnit4::class)
class StatusAndImageViewerTest {
    @Test
    fun imageViewerClosesOnItsCloseButton() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FullscreenImageViewerActivity::class.java)
            .putExtra("EXTRA_IMAGE_URL", "http://127.0.0.1/image.png")
        val activity = Robolectric.buildActivity(FullscreenImageViewerActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.closeButton).performClick()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineErrorOffersRetryOnly() {
        // A bare AppCompatActivity only supplies the context StatusView is built in.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val status = StatusView(activity)
        var retries = 0
        status.showOfflineError()
        // The error is shown before the listener is set. One click must give exactly one retry.
        status.setOnButtonClickListener { retries++ }

        status.binding.statusButton.performClick()

        assertEquals("You are offline", status.binding.statusTitle.text)
        assertEquals("Retry", status.binding.statusButton.text)
        assertEquals(View.GONE, status.binding.statusSecondaryButton.visibility)
        assertEquals(1, retries)
    }
}
