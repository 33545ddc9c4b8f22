/*
 * Keeps the state of a vendor list screen as LiveData and rebuilds the list for the selected
 * filter on demand. Callers set sdk, vendorUtils and the filter fields, then call
 * refreshVendorLists. That method fetches the SDK's list for the filter and narrows it by the
 * purpose map where one is set. It converts the result to JSON and to ArticleMapper items, then
 * updates that filter's LiveData and hasConsent.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lansano.otpublishers.headless.Internal.Helper.VendorHelper
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.DataModels.ArticleMapper
import com.lansano.otpublishers.headless.UI.DataModels.UISettings
import common.GppSettings
import common.buildVendorsJson
import common.toVendorList
import messages.InfoMessage
import org.json.JSONObject
import app.util5.ComposeUtils

class VendorListViewModel(
    application: Application,
    val gppSettings: GppSettings
) : AndroidViewModel(application) {
    var themeType: Int = 0
    /**
     * Stays null until assigned; while it is null every branch of refreshVendorLists falls back to
     * an empty JSONObject and publishes the list built from it.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorUtils: OTVendorUtils? = null
    var vendorFilter: String = ""

    val uiSettings = MutableLiveData<UISettings>()
    val selectedFilter = MutableLiveData("iab")
    val hasConsent = MutableLiveData<Boolean>()

    /**
     * These maps start empty, so until a purpose map is set the refresh uses the SDK's whole list.
     */
    val iabVendorsByPurpose = MutableLiveData<Map<String, String>>(mutableMapOf())
    val generalVendorsByPurpose = MutableLiveData<Map<String, String>>(mutableMapOf())

    val iabVendorsJson = MutableLiveData<List<ArticleMapper>>()
    val googleVendorsJson = MutableLiveData<List<ArticleMapper>>()
    val generalVendorsJson = MutableLiveData<List<ArticleMapper>>()

    /**
     * Uses the settings colour when it is non-empty. For example, an empty colour with themeType
     * 11 gives #2F2F2F, and with any other theme gives #FFFFFF.
     */
    fun getBackgroundColor(): String {
        // Theme 11 falls back to the dark background
        return ComposeUtils.requireValue(uiSettings).backgroundColor?.takeIf { it.isNotEmpty() }
            ?: if (themeType == 11) "#2F2F2F" else "#FFFFFF"
    }

    fun isIabSelected(): Boolean {
        return InfoMessage.isEqual("iab", ComposeUtils.requireValue(selectedFilter))
    }

    fun refreshVendorLists() {
        val json: JSONObject = when (selectedFilter.value) {
            "iab" -> {
                // The IAB list is narrowed through vendorUtils; if vendorUtils is null the result
                // is null, so the branch yields an empty JSONObject rather than the full list.
                val vendorListData = if (ComposeUtils.requireValue(iabVendorsByPurpose).isNotEmpty()) {
                    vendorUtils?.getVendorsByPurpose(ComposeUtils.requireValue(iabVendorsByPurpose), sdk?.getVendorListUI("iab"))
                } else {
                    sdk?.getVendorListUI("iab")
                }
                val json = vendorListData?.let {
                    buildVendorsJson(
                        false, vendorFilter, it,
                        vendorListData
                    )
                } ?: JSONObject()
                iabVendorsJson.value = toVendorList(json, false)
                json
            }
            "general" -> {
                val vendorListData = if (ComposeUtils.requireValue(generalVendorsByPurpose).isNotEmpty()) {
                    // The general list is merged with its purpose map through VendorHelper, not
                    // through vendorUtils.
                    VendorHelper.mergeVendors(ComposeUtils.requireValue(generalVendorsByPurpose), sdk?.getVendorListUI("general"))
                } else {
                    sdk?.getVendorListUI("general")
                }
                val json = vendorListData?.let {
                    buildVendorsJson(
                        true, vendorFilter, it,
                        vendorListData
                    )
                } ?: JSONObject()
                generalVendorsJson.value = toVendorList(json, true)
                json
            }
            "google" -> {
                // Google vendors take no purpose filter.
                val vendorListData = sdk?.getVendorListUI("google")
                val json = vendorListData?.let {
                    buildVendorsJson(
                        false, vendorFilter, it,
                        vendorListData
                    )
                } ?: JSONObject()
                googleVendorsJson.value = toVendorList(json, false)
                json
            }
            else -> JSONObject()
        }.also {
            // This block runs after every branch. The built JSON, which is empty for an unknown
            // filter, goes to vendorUtils, and hasConsent reads the current filter's list. Filters
            // other than google and general read the iab list, which an unknown filter leaves
            // unchanged.
            selectedFilter.value?.let { filter ->
                vendorUtils?.setFilteredList(filter, it, true)
                val vendorList = when (filter) {
                    "google" -> googleVendorsJson.value
                    "general" -> generalVendorsJson.value
                    else -> iabVendorsJson.value
                }
                // True when no vendor of the shown list has status 2; unset when the list is missing
                hasConsent.value = vendorList?.none { vendor -> vendor.consentStatus == 2 }
            }
        }
    }
}
