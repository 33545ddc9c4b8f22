/*
 * Reacts to the consent SDK finishing its start. On success it builds the consent UI for the given
 * activity and mode; on failure it only logs the response code and message.
 */
package app.mainactivity.callbacks

import androidx.appcompat.app.AppCompatActivity

import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.Response.OTResponse

import timber.log.Timber

class ConsentStartCallback(
    val manager: ConsentManager,
    val activity: AppCompatActivity,
    val showMode: Int
) : OTCallback {

    override fun onSuccess(otSuccessResponse: OTResponse) {
        try {
            manager.sdk.setupUI(activity, showMode)
        } catch (e: IllegalStateException) {
            // The exception is logged and swallowed, so the preference center step below still
            // runs after a failed setup.
            Timber.e(e, "OneTrust - showing dialog failed!")
        }
        // Mode 1 also opens the preference center
        if (showMode == 1) manager.sdk.showPreferenceCenterUI(activity)

        manager.sdk.shouldShowBanner()
    }

    override fun onFailure(otErrorResponse: OTResponse) {
        val code = otErrorResponse.getResponseCode()
        val message: String = otErrorResponse.getResponseMessage()
        Timber.e("OneTrust start SDK error - code:$code, message:$message")
    }
}
