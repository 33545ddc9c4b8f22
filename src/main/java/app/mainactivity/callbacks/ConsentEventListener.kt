/*
 * Turns consent UI events into app consent settings. Every accept-all or reject-all, from the
 * banner or the preference center, writes 1 or 0 to both push opt-in and privacy consent through
 * ConsentManager's companion setters. A single purpose toggle writes only the matching setting.
 * The listener holds the manager it forwards to and a dismiss callback, which it fires when the
 * SDK reports that all of its views are gone.
 */
package app.mainactivity.callbacks

import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class ConsentEventListener(
    val manager: ConsentManager,
    val onDismiss: () -> Unit
) : OTEventListener() {

    override fun onBannerClickedAcceptAll() {
        // Passing 1 makes both setters treat the choice as granted, since each one tests only for
        // a nonzero value.
        ConsentManager.setPushOptIn(manager, 1)
        ConsentManager.setPrivacyConsent(manager, 1)
    }

    /**
     * Mirrors the accept path with 0, which both setters map to opted out.
     */
    override fun onBannerClickedRejectAll() {
        ConsentManager.setPushOptIn(manager, 0)
        ConsentManager.setPrivacyConsent(manager, 0)
    }

    override fun onPreferenceCenterAcceptAll() {
        ConsentManager.setPushOptIn(manager, 1)
        ConsentManager.setPrivacyConsent(manager, 1)
    }

    override fun onPreferenceCenterRejectAll() {
        ConsentManager.setPushOptIn(manager, 0)
        ConsentManager.setPrivacyConsent(manager, 0)
    }

    override fun onPreferenceCenterConfirmChoices() {
    }

    // C0004 is the push purpose, C0002 the privacy purpose
    override fun onPreferenceCenterPurposeConsentChanged(topicId: String?, status: Int) {
        // The status is passed through unchanged, so any nonzero value counts as consent. A null
        // or unknown topic id matches neither branch and changes nothing.
        if (topicId == "C0004") {
            ConsentManager.setPushOptIn(manager, status)
        } else if (topicId == "C0002") {
            ConsentManager.setPrivacyConsent(manager, status)
        }
    }

    /**
     * The remaining events need no reaction, except that dismissing all views calls onDismiss.
     */
    override fun onHideBanner() {}
    /**
     * Fires onDismiss for every dismissal whatever dismissedReason holds, including null.
     */
    override fun allSDKViewsDismissed(dismissedReason: String?) = onDismiss()

    override fun onVendorListVendorConsentChanged(topicId: String?, status: Int) = Unit
    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int) = Unit
    override fun onPreferenceCenterPurposeLegitimateInterestChanged(topicId: String?, status: Int) = Unit

    override fun onHideVendorList() = Unit
    override fun onHidePreferenceCenter() = Unit
    override fun onShowBanner(reason: OTUIDisplayReason?) = Unit
    override fun onShowVendorList() = Unit
    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) = Unit
    override fun onVendorConfirmChoices() = Unit
}
