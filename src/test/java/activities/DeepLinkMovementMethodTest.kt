package activities

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A tap on an in-text link of the app's scheme opens the page the link names. */
@RunWith(AndroidJUnit4::class)
class DeepLinkMovementMethodTest {
    /**
     * setup() takes the activity to resumed, so the activities it starts are recorded by its
     * shadow.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun linkOpensItsPageWithTheCodename() {
        val article = tap("shoppingapp://articleCategory?codename=drinks")!!
        assertEquals("digital.riag.appsolution.articlepage.presentation.articlepage.ArticlePageActivity", article.component?.className)
        assertEquals("drinks", article.getStringExtra("CODENAME"))

        val content = tap("shoppingapp://content/offers")!!
        assertEquals("digital.riag.appsolution.contentpage.presentation.ContentPageActivity", content.component?.className)
        assertEquals("offers", content.getStringExtra("CODENAME"))
    }

    @Test
    fun unknownLinkOpensNothing() {
        assertNull(tap("shoppingapp://nowhere/x"))
    }

    /** Lifts a finger inside a laid-out text that is one link to [url]; returns the started intent. */
    private fun tap(url: String): Intent? {
        val text = SpannableString("Open the page").apply { setSpan(URLSpan(url), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val view = TextView(activity).apply {
            setText(text)
            movementMethod = DeepLinkMovementMethod()
            // Measuring at an exact width and laying out gives the text a Layout. Without one, a
            // touch can't be mapped to a character, and no link is found.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val now = SystemClock.uptimeMillis()
        // Only ACTION_UP is sent, near the left edge at mid-height, so the touch lands inside the
        // single link span.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, view.height / 2f, 0))
        // This returns null when nothing was started, which unknownLinkOpensNothing relies on.
        return shadowOf(activity as Activity).nextStartedActivity
    }
}
