// Stand-in for the marketing SDK's core (not served, analytics is not rebuilt): it keeps the
// privacy status the app sets.
package com.adobe.marketing.mobile

/** Whether the user allows the marketing SDK to collect data. */
enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }

/** The marketing SDK's entry point. */
object MobileCore {
    var privacyStatus = MobilePrivacyStatus.UNKNOWN
        private set

    @JvmStatic
    fun setPrivacyStatus(status: MobilePrivacyStatus) {
        privacyStatus = status
    }
}
