package app.webbridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import activities.IntentExtraSetter
import activities.LoginStep
import app.model.Customer
import bq.c_2
import com.lansano.otpublishers.headless.UI.TVUI.datautils.d_2
import org.json.JSONException
import org.json.JSONObject
import platform.AndroidUtils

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
        onVibrate(milliseconds.coerceIn(0, 10_000).toLong())
    }

    @JavascriptInterface
    fun openLogin() {
        val hostActivity = activity
        c_2.a.k("BrameInterface")
        c_2.a.a("openLogin called")
        try {
            val configure = IntentExtraSetter.instance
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
            intent.putExtra("MODE", LoginStep.LOGIN)
            hostActivity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun getUserInfo(): String? {
        val customer = getUser()
        val brameData = if (customer != null) {
            val email = getEmailInfo()?.first
            val emailSignature = getEmailInfo()?.second
            customer.brame?.let { brame ->
                try {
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
        c_2.a.a("getUserInfo called, data available: ${brameData != null}")
        return brameData
    }

    @JavascriptInterface
    fun nativeShare(title: String, text: String, url: String) {
        c_2.a.k("BrameInterface")
        c_2.a.a("nativeShare title: $title, text: $text, url: $url")
        // Builds a plain text share intent and opens the chooser
        val shareBuilder = d_2(activity, 2)
        shareBuilder.c = title
        val shareText = "$text\n$url"
        (shareBuilder.b as Intent).putExtra("android.intent.extra.TEXT", shareText as CharSequence)
        (shareBuilder.b as Intent).setType("text/plain")
        val context = shareBuilder.a as Context
        val toAddresses = shareBuilder.d as ArrayList<String>?
        if (toAddresses != null) {
            shareBuilder.p("android.intent.extra.EMAIL", toAddresses)
            shareBuilder.d = null
        }
        val ccAddresses = shareBuilder.e as ArrayList<String>?
        if (ccAddresses != null) {
            shareBuilder.p("android.intent.extra.CC", ccAddresses)
            shareBuilder.e = null
        }
        val bccAddresses = shareBuilder.f as ArrayList<String>?
        if (bccAddresses != null) {
            shareBuilder.p("android.intent.extra.BCC", bccAddresses)
            shareBuilder.f = null
        }
        val streams = shareBuilder.g as ArrayList<Parcelable>?
        if (streams != null && streams.size > 1) {
            (shareBuilder.b as Intent).setAction("android.intent.action.SEND_MULTIPLE")
            (shareBuilder.b as Intent).putParcelableArrayListExtra(
                "android.intent.extra.STREAM",
                shareBuilder.g as ArrayList<Parcelable>,
            )
            AndroidUtils.setClipData(shareBuilder.b as Intent, shareBuilder.g as ArrayList<Parcelable>)
        } else {
            (shareBuilder.b as Intent).setAction("android.intent.action.SEND")
            val singleStream = shareBuilder.g as ArrayList<Parcelable>?
            if (singleStream != null && !singleStream.isEmpty()) {
                (shareBuilder.b as Intent).putExtra(
                    "android.intent.extra.STREAM",
                    (shareBuilder.g as ArrayList<Parcelable>)[0],
                )
                AndroidUtils.setClipData(shareBuilder.b as Intent, shareBuilder.g as ArrayList<Parcelable>)
            } else {
                (shareBuilder.b as Intent).removeExtra("android.intent.extra.STREAM")
                (shareBuilder.b as Intent).setClipData(null)
                val intent = shareBuilder.b as Intent
                intent.setFlags(intent.flags and 1.inv())
            }
        }
        context.startActivity(Intent.createChooser(shareBuilder.b as Intent, shareBuilder.c as CharSequence?))
    }
}
