/*
 * Request body carrying an optional cart id, a street address as four required strings and two
 * required coordinates.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)  // Moshi JSON to DTO conversion
data class CartSetServiceAddressRequestDTO(
     val cartId: String?,
     val city: String,
     val zip: String,
     val streetName: String,
     val streetNumber: String,
     val lat: Double,
     val lng: Double,
)
