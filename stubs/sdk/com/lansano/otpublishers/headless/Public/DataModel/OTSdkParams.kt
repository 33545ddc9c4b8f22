// Stand-in for the consent SDK's start parameters (not served): the app builds them with defaults.
package com.lansano.otpublishers.headless.Public.DataModel

/** Parameters the consent SDK starts with. */
class OTSdkParams private constructor() {
    /** Builds [OTSdkParams]; the app sets nothing on it. */
    class SdkParamsBuilder private constructor() {
        fun build() = OTSdkParams()

        companion object {
            @JvmStatic
            fun newInstance() = SdkParamsBuilder()
        }
    }
}
