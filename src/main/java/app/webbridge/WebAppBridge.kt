/*
 * Exposes methods that JavaScript in a WebView can call. They let the page close the view, raise
 * or reset screen brightness, vibrate, open a login screen, read user data and start a text share.
 * Each call first passes a fixed tag and a message to `c_2.a`. It then either invokes one of the
 * constructor callbacks or acts on the host activity. Window changes are posted with
 * `runOnUiThread`, because interface methods run on a WebView background thread, while `onClose`
 * and `onVibrate` run on that thread directly.
 */
package app.webbridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import activities.IntentExtraSetter
import activities.LoginStep
import app.model.Customer
import bq.c_2
import org.json.JSONException
import org.json.JSONObject

class WebAppBridge(
    activity: FragmentActivity,
    val getUser: () -> Customer?,
    val getEmailInfo: () -> Pair<String, String>?,
    val onClose: () -> Unit,
    val onVibrate: (Long) -> Unit,
) {
    val activity: Activity = activity

    @JavascriptInterface
    fun closeWebview() {
        c_2.a.k("BrameInterface")
        c_2.a.a("closeWebview")
        onClose()
    }

    @JavascriptInterface
    fun increaseScreenBrightness() {
        c_2.a.k("BrameInterface")
        c_2.a.a("increaseScreenBrightness")
        // Window attributes must be changed on the UI thread, so the change is posted rather than
        // applied here.
        activity.runOnUiThread(BrightnessRunnable(this, 1))
    }

    @JavascriptInterface
    fun resetScreenBrightness() {
        c_2.a.k("BrameInterface")
        c_2.a.a("resetScreenBrightness")
        activity.runOnUiThread(BrightnessRunnable(this, 0))
    }

    @JavascriptInterface
    fun vibrate(milliseconds: Int) {
        c_2.a.k("BrameInterface")
        c_2.a.a("vibrate $milliseconds ms")
        // The duration is clamped to 0..10000 ms, so -5 becomes 0 and 60000 becomes 10000.
        onVibrate(milliseconds.coerceIn(0, 10_000).toLong())
    }

    @JavascriptInterface
    fun openLogin() {
        val hostActivity = activity
        c_2.a.k("BrameInterface")
        c_2.a.a("openLogin called")
        // The first login activity is started by class name in the app's own package; if no such
        // activity resolves, the catch block starts the second one.
        try {
            val configure = IntentExtraSetter.noOpFirst
            val intent = Intent("android.intent.action.VIEW").setClassName(
                hostActivity.packageName,
                "digital.riag.appsolution.loginint.presentation.LoginIntActivity",
            )
            configure.invoke(intent)
            hostActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Falls back to the other login screen when the first one is not available
            val intent = Intent("android.intent.action.VIEW").setClassName(
                hostActivity.packageName,
                "digital.riag.appsolution.pelnerio.presentation.PelneRioActivity",
            )
            // The fallback screen receives the login step in the `MODE` extra.
            intent.putExtra("MODE", LoginStep.LOGIN)
            hostActivity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun getUserInfo(): String? {
        // The result is null when there is no customer or the customer has no `brame` data.
        val customer = getUser()
        val brameData = if (customer != null) {
            val email = getEmailInfo()?.first
            val emailSignature = getEmailInfo()?.second
            customer.brame?.let { brame ->
                try {
                    // The email and signature are added to the parsed object only when present,
                    // and they replace any keys of the same name.
                    JSONObject(brame).apply {
                        emailSignature?.let { put("emailSignature", it) }
                        email?.let { put("email", it) }
                    }.toString()
                } catch (e: JSONException) {
                    c_2.a.k("BrameInterface")
                    c_2.a.a("Could not parse json: ${e.message}")
                    // The unparsable data is passed on unchanged
                    brame
                }
            }
        } else null
        c_2.a.k("BrameInterface")
        // The message shows only whether data exists, never the data itself.
        c_2.a.a("getUserInfo called, data available: ${brameData != null}")
        return brameData
    }

    @JavascriptInterface
    fun nativeShare(title: String, text: String, url: String) {
        // The shared text is the given text, a newline, then the URL; the title only labels the
        // chooser.
        c_2.a.k("BrameInterface")
        c_2.a.a("nativeShare title: $title, text: $text, url: $url")
        // Builds a plain text share intent and opens the chooser
        ShareCompat.IntentBuilder(activity)
            .setChooserTitle(title)
            .setText("$text\n$url")
            .setType("text/plain")
            .startChooser()
    }
}
