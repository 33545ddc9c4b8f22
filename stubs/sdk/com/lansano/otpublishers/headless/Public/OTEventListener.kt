// Stand-in for the consent SDK's event listener (not served): the events the app's listener takes.
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/** Told of the user's answers and of the views the consent SDK shows and hides. */
abstract class OTEventListener {
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(topicId: String?, status: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(topicId: String?, status: Int)
    abstract fun onVendorListVendorConsentChanged(topicId: String?, status: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int)
    abstract fun onVendorConfirmChoices()
    abstract fun onShowBanner(reason: OTUIDisplayReason?)
    abstract fun onHideBanner()
    abstract fun onShowPreferenceCenter(reason: OTUIDisplayReason?)
    abstract fun onHidePreferenceCenter()
    abstract fun onShowVendorList()
    abstract fun onHideVendorList()
    abstract fun allSDKViewsDismissed(dismissedReason: String?)
}
