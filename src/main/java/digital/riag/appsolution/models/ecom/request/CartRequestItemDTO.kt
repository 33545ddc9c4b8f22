/*
 * Data holder pairing a required sku string with a Long quantity.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRequestItemDTO(
    val sku: String,
    val quantity: Long
)
