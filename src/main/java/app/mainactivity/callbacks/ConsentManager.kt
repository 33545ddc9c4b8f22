/*
 * Owns one consent SDK instance, created from the context when the manager is constructed, and
 * opens its preference center on demand. Opening starts the SDK with a ConsentStartCallback in
 * mode 1, which builds the UI once start succeeds. It also registers a ConsentEventListener, whose
 * events call back into setPushOptIn and setPrivacyConsent with this manager, so user choices
 * reach the push solution and the tracking switches.
 */
package app.mainactivity.callbacks

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

import push.AppSolutionPush
import tracking.TrackingFlags

class ConsentManager(context: Context, val solution: AppSolutionPush) {
    val sdk = OTPublishersHeadlessSDK(context)
    val sdkParams: OTSdkParams = OTSdkParams.SdkParamsBuilder.newInstance().build()

    /** Opens the consent preference center (the `onetrust` link), started as the data policy starts the banner. */
    fun showPreferencesPage(activity: AppCompatActivity, onDismiss: () -> Unit) {
        sdk.startSDK("cdn.cookielaw.org", "ONETRUST_APP_ID_PLACEHOLDER", "AT", sdkParams, ConsentStartCallback(this, activity, 1))
        sdk.addEventListener(ConsentEventListener(this, onDismiss))
    }

    companion object {
        const val DEFAULT_CONSENT = 0

        fun setPushOptIn(manager: ConsentManager, optionType: Int) {
            // Any nonzero value counts as opted in. For example, 1 gives true and 0 gives false.
            val status = optionType != 0
            manager.solution.setPushOptIn(status)
        }

        /**
         * One consent flag drives three separate sinks. These are the analytics privacy status,
         * the app's own tracking switch and crash report collection. The tracking switch takes the
         * inverse, so consent 0 gives trackingDisabled true.
         */
        fun setPrivacyConsent(manager: ConsentManager, optionType: Int) {
            val status = optionType != 0
            val privacyStatus = if (status) MobilePrivacyStatus.OPT_IN else MobilePrivacyStatus.OPT_OUT
            MobileCore.setPrivacyStatus(privacyStatus)
            TrackingFlags.trackingDisabled = !status
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(status)
        }
    }
}
