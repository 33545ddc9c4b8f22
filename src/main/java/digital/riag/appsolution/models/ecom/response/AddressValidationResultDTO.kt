/*
 * Address validation outcome: optional success text or an error info view, both defaulting to
 * null.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.InfoViewDTO

@JsonClass(generateAdapter = true)
data class AddressValidationResultDTO(
    val success: String? = null,
    val error: InfoViewDTO? = null
)
