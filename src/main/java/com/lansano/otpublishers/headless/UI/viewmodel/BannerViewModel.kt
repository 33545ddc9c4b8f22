/*
 * Holds banner data for the UI in one LiveData and resolves display values from it, preferring the
 * non-empty UI-property value and otherwise the plain field of the same model.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.BannerDataModel

class BannerViewModel(
    application: Application,
    val sdk: OTPublishersHeadlessSDK?,
    val preferences: SharedPreferences?,
) : AndroidViewModel(application) {

    val mutableData: MutableLiveData<BannerDataModel> = MutableLiveData()

    /**
     * Same object as mutableData, not a copy, so writes through either are seen by both.
     */
    val data: MutableLiveData<BannerDataModel> = mutableData

    fun getTitleText(): String? {
        return mutableData.value?.uiProperty?.title?.text?.takeIf { it.isNotEmpty() } ?: mutableData.value?.title
    }

    fun getButtonColor(): String? {
        return mutableData.value?.uiProperty?.button?.color?.takeIf { it.isNotEmpty() } ?: mutableData.value?.buttonColor
    }

}
