// Stand-in for the consent SDK's start response (not served).
package com.lansano.otpublishers.headless.Public.Response

/** The outcome of starting the consent SDK. */
class OTResponse(private val responseCode: Int, private val responseMessage: String) {
    fun getResponseCode() = responseCode

    fun getResponseMessage() = responseMessage
}
