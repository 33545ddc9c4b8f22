/*
 * Pairs a required id string with a required text string.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardDTO(
    val id: String,
    val text: String,
)
