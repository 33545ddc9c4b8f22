/*
 * Request body pairing a country code with a postal code to validate.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatePostalCodeDTO(
        val countryCode: String,
        val postalCode: String
)
