/*
 * CountryDTOJsonAdapter carries this class as JSON, and all three keys are required.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryDTO(
    val countryCode: String,
    val countryName: String,
    val isEu: Boolean
)
