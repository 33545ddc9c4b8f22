/*
 * Gathers static helpers for a consent UI: resolving a vendor's consent status from stored IDs and
 * a JSON string, merging stored status, domain and culture JSON into one payload, styling a
 * Button's font, size and colors, and opening the preference center as a dialog fragment chosen by
 * the stored UI mode. State is shared only through SharedPreferences files opened by name; when
 * profile storage or multi-profile mode is on, settings come from the active profile's file, found
 * via OT_ACTIVE_PROFILE_ID. applyButtonStyle sets the typeface before size and colors, and
 * showPreferenceCenter notifies its listener only after the dialog is shown.
 */
package app.deeplink

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogLauncher
import app.logs.ButtonStyler
import app.model.UIEvent
import app.settings.DcbSpec
import app.settings.GppSettings
import app.storage.PreferenceSource
import app.ui.FontProperty
import app.util.HashCombiner
import app.util5.ComposeUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import j.o_2
import navigation.BadgeProvider
import navigation.MenuProviderImpl
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object ButtonComposables {

    /**
     * Maps key to a vendor ID through oTGPPIds, then to a status: a missing key gives UNDEFINED, a
     * value of DNAC in any case or an empty value gives UNASSIGNED, an ID absent from oTGPPString
     * gives UNDEFINED, and otherwise stored consent 1 gives GRANTED and anything else DENIED.
     * Example: key maps to "V12", oTGPPString is {"v12":1} and stored consent is 1, so GRANTED;
     * stored 0 gives DENIED.
     */
    @Throws(JSONException::class)
    fun getConsentStatus(
        context: Context,
        oTGPPIds: JSONObject,
        key: String?,
        oTGPPString: String?
    ): OTGCMConsentStatus {
        if (!oTGPPIds.has(key)) {
            return OTGCMConsentStatus.UNDEFINED
        }
        val rawNonIabVendorValue = oTGPPIds.getString(key)
        if (rawNonIabVendorValue.equals("DNAC", ignoreCase = true)) {
            return OTGCMConsentStatus.UNASSIGNED
        }
        if (oTGPPIds.getString(key).isNullOrEmpty()) {
            return OTGCMConsentStatus.UNASSIGNED
        }
        val nonIabVendorId = oTGPPIds.getString(key)
        // A fixed English locale keeps lowercasing independent of the device locale, so the
        // Turkish dotted-I rule cannot change a vendor ID.
        val locale = Locale.ENGLISH
        // Both the string and the ID are lowercased, so "V12" matches key "v12"; malformed
        // oTGPPString JSON throws JSONException out of this method because this parse is outside
        // the try.
        if (com.lansano.otpublishers.headless.Internal.a_2.k(oTGPPString) ||
            !JSONObject(oTGPPString!!.lowercase(locale)).has(nonIabVendorId.lowercase(locale))
        ) {
            return OTGCMConsentStatus.UNDEFINED
        }
        val updatedNonIabPurposes = JSONObject()
        JSONObject()
        val defaultSP =
            context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        // Passes the active profile ID from the default-user file, or an empty string when none is
        // stored, together with the per-user file prefix.
        if (DcbSpec.isProfileStorageEnabled(context)) {
            HashCombiner.openProfilePreferences(
                context,
                defaultSP.getString("OT_ACTIVE_PROFILE_ID", ""),
                StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_"),
                0,
                defaultSP
            )
        }
        // Supplies the stored consent read below when the vendor ID has no entry in
        // updatedNonIabPurposes.
        val config = GppSettings(context, 25)
        JSONObject()
        val hSp2 =
            context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        if (DcbSpec.isProfileStorageEnabled(context)) {
            val profileId2 = hSp2.getString("OT_ACTIVE_PROFILE_ID", "")
            // The per-user file name is the prefix plus a value the profile helper derives from
            // the stored profile ID.
            val ssp = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                    com.lansano.otpublishers.headless.Internal.profile.a_2(context).n(profileId2),
                0
            )
            com.lansano.otpublishers.headless.Internal.Preferences.a_2(hSp2, ssp)
        }
        GppSettings(context, 25)
        try {
            val updatedValue = if (updatedNonIabPurposes.has(nonIabVendorId)) {
                updatedNonIabPurposes.getInt(nonIabVendorId)
            } else {
                config.getConsent(nonIabVendorId)
            }
            // Only exactly 1 counts as granted; every other value falls through to DENIED.
            if (updatedValue == 1) {
                return OTGCMConsentStatus.GRANTED
            }
        } catch (e: JSONException) {
            // A JSONException while reading the value is logged at level 6 and the method returns
            // DENIED instead of throwing.
            HashCombiner.logException(
                "Error while getting updated value of Purpose Consent ",
                e,
                "CustomGroupDetails",
                6
            )
        }
        return OTGCMConsentStatus.DENIED
    }

    /**
     * Reads three JSON strings from the given preferences and returns them as one object under
     * status, domain and culture. Each value that is missing, rejected by the check or malformed
     * becomes an empty object, so with nothing stored the result is
     * {"status":{},"domain":{},"culture":{}}.
     */
    fun buildOttData(preferenceSource: PreferenceSource): String {
        val ottResultData = JSONObject()
        // The read, the check and the parse share one try, so any parse failure is logged and
        // replaced by an empty object.
        val status: JSONObject =
            try {
                val statusData = preferenceSource.preferences().getString(
                    "OT_API_FETCH_STATUS_DATA",
                    ""
                )
                if (!com.lansano.otpublishers.headless.Internal.a_2.k(statusData)) {
                    JSONObject(statusData!!)
                } else {
                    JSONObject()
                }
            } catch (e: JSONException) {
                HashCombiner.logException(
                    "error while getting status data json, err: ",
                    e,
                    "OneTrust",
                    6
                )
                JSONObject()
            }
        val domainData = preferenceSource.preferences().getString(
            "OTT_DOMAIN_DATA",
            ""
        )
        // Here only the parse is wrapped in try, but the outcome matches the other two: bad or
        // missing data yields an empty object.
        val domain: JSONObject =
            if (!com.lansano.otpublishers.headless.Internal.a_2.k(domainData)) {
                try {
                    JSONObject(domainData!!)
                } catch (e: JSONException) {
                    HashCombiner.logException(
                        "error while returning domain data, err: ",
                        e,
                        "OneTrust",
                        6
                    )
                    JSONObject()
                }
            } else {
                JSONObject()
            }
        val culture: JSONObject =
            try {
                val cultureData = preferenceSource.preferences().getString(
                    "OT_CULTURE_DATA",
                    ""
                )
                if (!com.lansano.otpublishers.headless.Internal.a_2.k(cultureData)) {
                    JSONObject(cultureData!!)
                } else {
                    JSONObject()
                }
            } catch (e: JSONException) {
                HashCombiner.logException(
                    "Error while getting culture data json on getCultureData, err: ",
                    e,
                    "OneTrust",
                    6
                )
                JSONObject()
            }
        // Each put has its own try, so a failure on one key does not stop the remaining keys from
        // being added; these failures log at level 3.
        try {
            ottResultData.put("status", status)
        } catch (e: JSONException) {
            HashCombiner.logException(
                "Exception thrown while constructing ott data, err : ",
                e,
                "OTSharedPreferenceHelper",
                3
            )
        }
        try {
            ottResultData.put("domain", domain)
        } catch (e: JSONException) {
            HashCombiner.logException(
                "Exception thrown while constructing ott data, err : ",
                e,
                "OTSharedPreferenceHelper",
                3
            )
        }
        try {
            ottResultData.put("culture", culture)
        } catch (e: JSONException) {
            HashCombiner.logException(
                "Exception thrown while constructing ott data, err : ",
                e,
                "OTSharedPreferenceHelper",
                3
            )
        }
        return ottResultData.toString()
    }

    /**
     * Applies the typeface first, then a text size when fontSize is non-empty, then btnTextColor,
     * and finally hands buttonTextColor and btnTextHex to ButtonStyler.
     */
    fun applyButtonStyle(
        button: Button,
        buttonProperty: com.lansano.otpublishers.headless.UI.UIProperty.a_2,
        buttonTextColor: String?,
        btnTextColor: String?,
        btnTextHex: String?,
        otConfiguration: OTConfiguration?
    ) {
        val fontProperty = buttonProperty.a
        applyButtonFont(button, fontProperty, otConfiguration)
        val s3 = fontProperty.fontSize as String?
        if (s3 != null && s3.length != 0) {
            // The string is parsed as a float, so "14" gives a 14sp size; a non-numeric value
            // throws NumberFormatException, which is not caught here.
            button.textSize = (fontProperty.fontSize as String?)!!.toFloat()
        }
        setButtonTextColor(button, btnTextColor)
        ButtonStyler.applyStyle(button.context, button, buttonProperty, buttonTextColor, btnTextHex)
    }

    /**
     * A typeface from the configuration's map wins when fontName is non-empty and a configuration
     * is given; otherwise the typeface is built from fontFamily and fontStyle.
     */
    fun applyButtonFont(
        button: Button,
        fontProperty: FontProperty,
        otConfiguration: OTConfiguration?
    ) {
        val familyName = fontProperty.fontName as String?
        var typeFace: Typeface? = null

        if (familyName != null && familyName.isNotEmpty() && otConfiguration != null)
            typeFace = otConfiguration.getOtTypeFaceMap(familyName)

        if (typeFace != null) {
            button.typeface = typeFace
        } else {
            var style = fontProperty.fontStyle
            // A style of -1 inherits the style of the button's current typeface; when the button
            // has no typeface, -1 is passed on unchanged.
            if (style == -1) {
                val defaultTK: Typeface? = button.typeface
                if (defaultTK != null) {
                    style = defaultTK.style
                }
            }
            // An empty fontFamily restyles the current typeface; otherwise the family is looked up
            // by name. Example: style -1, current typeface bold and family "serif" give bold
            // serif.
            button.typeface =
                if ((fontProperty.fontFamily as String?).isNullOrEmpty())
                    Typeface.create(button.typeface, style) else Typeface.create(
                    fontProperty.fontFamily as String?,
                    style
                )
        }
    }

    fun showPreferenceCenter(
        fragmentActivity: FragmentActivity,
        otEventListener: com.lansano.otpublishers.headless.Internal.Event.a_2?,
        otConfiguration: OTConfiguration?,
        reason: OTUIDisplayReason,
        oTPublishersHeadlessSDK: OTPublishersHeadlessSDK?
    ) {
        if (com.lansano.otpublishers.headless.Internal.a_2.g(fragmentActivity, "OT_PC")) {
            // PC is already shown.
            return
        }
        OTLogger.b(
            "OneTrust",
            4,
            "Showing Preference Center"
        )
        OTLogger.b(
            "OneTrust",
            4,
            reason.logReason()
        )
        // The event is built before the dialog is shown but delivered only after it.
        val uiEvent = UIEvent(5).apply { this.reason = reason }

        val hSp =
            fragmentActivity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        val profileHsp2 =
            fragmentActivity.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)

        val sharedPreferences: SharedPreferences
        // In multi-profile mode the settings file is resolved from the active profile ID;
        // otherwise the default-user file is used directly.
        val isMultiProfileEnabled: Boolean = ComposeUtils.isMultiProfileEnabled(false, profileHsp2)
        if (isMultiProfileEnabled) {
            val profileId = hSp.getString("OT_ACTIVE_PROFILE_ID", "")
            sharedPreferences =
                com.lansano.otpublishers.headless.Internal.Preferences.b_2(fragmentActivity, hSp, profileId)
        } else {
            sharedPreferences = hSp
        }
        OTLogger.b(
            "OneTrust",
            4,
            "ui type " + sharedPreferences.getInt("OT_UI_MODE_TYPE", 102)
        )
        // OT_UI_MODE_TYPE defaults to 102 when unset; only 101 selects the TV container, and every
        // other value selects the standard fragment tagged OT_PC.
        if (sharedPreferences.getInt("OT_UI_MODE_TYPE", 102) == 101) {
            val tvFragment = com.lansano.otpublishers.headless.UI.TVUI.fragments.g_2()
            val tvB = Bundle()
            tvB.putString("FRAGMENT_TAG", "OT_TV_CONTAINER")
            tvFragment.arguments = tvB
            tvFragment.N = otEventListener
            tvFragment.O = 1
            tvFragment.S = otConfiguration
            DialogLauncher.show(tvFragment, fragmentActivity, "OT_TV_CONTAINER")
        } else {
            val preferenceCenterFragment = com.lansano.otpublishers.headless.UI.fragment.k_2()
            val b = Bundle()
            b.putString("FRAGMENT_TAG", "OT_PC")
            preferenceCenterFragment.arguments = b
            preferenceCenterFragment.k0 = otEventListener
            preferenceCenterFragment.l0 = otConfiguration
            // The SDK instance reaches the fragment only when a configuration is given and its
            // issSncOTUIWithBYOUIMethodsEnabled returns true.
            if (otConfiguration != null && otConfiguration.issSncOTUIWithBYOUIMethodsEnabled()) {
                preferenceCenterFragment.g0 = oTPublishersHeadlessSDK
            }
            DialogLauncher.show(preferenceCenterFragment, fragmentActivity, "OT_PC")
        }
        // With no listener, the UI event is dropped and an error is logged.
        if (otEventListener != null) {
            otEventListener.a(uiEvent)
        } else {
            OTLogger.b("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
        }

        val defaultSharedPref =
            fragmentActivity.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        val isMultiProfileEnabled2: Boolean = ComposeUtils.isMultiProfileEnabled(
            false,
            fragmentActivity.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
        )
        // Resolves the profile-aware preferences again, in the same way as above, to read the
        // banner count.
        val sharedPreferences2 = if (isMultiProfileEnabled2) {
            val profileId = defaultSharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
            com.lansano.otpublishers.headless.Internal.Preferences.b_2(fragmentActivity, defaultSharedPref, profileId)
        } else {
            defaultSharedPref
        }
        // The count defaults to -1 when the key is missing; any value below 1 leads to the call
        // with 1, and a count of 1 or more skips it.
        val bannerTimes = sharedPreferences2.getInt("OneTrustBannerShownToUser", -1)
        if (bannerTimes < 1) {
            com.lansano.otpublishers.headless.Internal.a_2.b(fragmentActivity, 1)
        }
    }

    /**
     * Appends the message to the caller's builder, which is changed in place, then logs the
     * result; a null message is appended as the text "null".
     */
    fun logException(e: Exception, m: StringBuilder, tag: String, logLevel: Int) {
        m.append(e.message)
        OTLogger.b(tag, logLevel, m.toString())
    }

    /**
     * Behaves the same as logException but accepts only JSONException.
     */
    fun logJsonException(e: JSONException, m: StringBuilder, tag: String, logLevel: Int) {
        m.append(e.message)
        OTLogger.b(tag, logLevel, m.toString())
    }


}
