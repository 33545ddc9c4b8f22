// Stand-in for the consent SDK's start callback (not served).
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.Response.OTResponse

/** Told whether the consent SDK started. */
interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)

    fun onFailure(otErrorResponse: OTResponse)
}
