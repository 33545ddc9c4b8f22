/*
 * Chooses the view model by factoryType rather than modelClass: 0 yields GppViewModel and any
 * other value VendorListViewModel, each with its own new GppSettings; asking for a mismatched
 * class fails where it is used.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import common.GppSettings

class SwitchingViewModelFactory(private val application: Application, private val factoryType: Int) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast", "UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (factoryType) {
            0 -> GppViewModel(application, GppSettings(application, 25)) as T
            else -> VendorListViewModel(application, GppSettings(application, 25)) as T
        }
    }
}
