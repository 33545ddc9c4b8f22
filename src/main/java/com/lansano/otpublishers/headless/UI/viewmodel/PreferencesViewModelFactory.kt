/*
 * Builds a BannerViewModel from application SharedPreferences, swapping in a profile-scoped
 * OTSharedPreference when multi-profile is enabled, and creates an SDK instance when none was
 * passed in.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Internal.Preferences.OTSharedPreference
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.util5.ComposeUtils

class PreferencesViewModelFactory(
    private val application: Application,
    private val sdk: OTPublishersHeadlessSDK?,
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast", "UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var localPreferences: SharedPreferences =
            application.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
        val userSharedPreferences: SharedPreferences = application
            .getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
        // With profiles enabled, the preferences of the active profile are used
        if (ComposeUtils.isMultiProfileEnabled(false, userSharedPreferences)) {
            // Wraps the base preferences with the profile id stored under OT_ACTIVE_PROFILE_ID.
            localPreferences = OTSharedPreference(
                application, localPreferences,
                localPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            )
        }
        // A passed-in sdk is reused; otherwise a new one is built from the application.
        val oTSDK = sdk ?: OTPublishersHeadlessSDK(application)
        return BannerViewModel(application, oTSDK, localPreferences) as T
    }
}
