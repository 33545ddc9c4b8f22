// Stand-in for the consent SDK (not served): the app builds it with its context; consent itself is
// kept by the app's ConsentManager.
package com.lansano.otpublishers.headless.Public

import android.content.Context

/** The consent SDK's entry point. */
class OTPublishersHeadlessSDK(val context: Context)
