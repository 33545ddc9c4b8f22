// Stand-in for the consent SDK (not served, its internals are not rebuilt): it starts without fetching
// anything, shows a plain banner and preference center with "accept all" and "reject all", keeps the
// answer it is given in its preferences, tells the event listener and hands web views a script with the
// answer. It gives no consent by itself.
package com.lansano.otpublishers.headless.Public

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.Response.OTResponse

/** The consent SDK's entry point. */
class OTPublishersHeadlessSDK(val context: Context) {
    private val preferences =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
    private var listener: OTEventListener? = null
    private var dialog: AlertDialog? = null

    fun startSDK(domainUrl: String, domainId: String, languageCode: String, params: OTSdkParams, callback: OTCallback) =
        callback.onSuccess(OTResponse(200, "started"))

    fun addEventListener(listener: OTEventListener) {
        this.listener = listener
    }

    /** True until the user has answered. */
    fun shouldShowBanner() = !preferences.contains(KEY_CONSENT)

    /** Shows the banner ([uiType] 0) or the preference center (1) while no answer is stored. */
    fun setupUI(activity: FragmentActivity, uiType: Int) {
        if (shouldShowBanner()) show(activity, uiType == 1)
    }

    fun showPreferenceCenterUI(activity: FragmentActivity) = show(activity, true)

    /** The script a web view runs so its page knows the stored answer (1 accepted, 0 rejected, -1 none yet). */
    fun getOTConsentJSForWebView() = "window.OTConsentStatus = ${preferences.getInt(KEY_CONSENT, -1)};"

    private fun show(activity: FragmentActivity, preferenceCenter: Boolean) {
        if (dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(activity)
            .setTitle(if (preferenceCenter) "Privacy preference center" else "Your privacy")
            .setCancelable(false)
            .setPositiveButton("Accept all") { _, _ -> answer(1, preferenceCenter) }
            .setNegativeButton("Reject all") { _, _ -> answer(0, preferenceCenter) }
            .show()
    }

    private fun answer(consent: Int, preferenceCenter: Boolean) {
        preferences.edit().putInt(KEY_CONSENT, consent).apply()
        listener?.run {
            when {
                preferenceCenter && consent == 1 -> onPreferenceCenterAcceptAll()
                preferenceCenter -> onPreferenceCenterRejectAll()
                consent == 1 -> onBannerClickedAcceptAll()
                else -> onBannerClickedRejectAll()
            }
        }
    }

    private companion object {
        const val KEY_CONSENT = "OT_CONSENT_STATUS"
    }
}
