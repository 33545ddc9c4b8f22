/*
 * Pairs two optional customer records with a required recaptchaChallenge string for Moshi.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoeAuthResponseDTO(
    val customer: CustomerDTO?,
    val joeCustomer: JoeCustomerDTO?,
    val recaptchaChallenge: String
)
