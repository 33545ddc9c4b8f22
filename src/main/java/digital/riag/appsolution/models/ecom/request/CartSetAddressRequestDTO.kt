/*
 * Request body pairing an optional cart id with a required address id and a billing-address flag.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)  // Moshi JSON to DTO conversion
data class  CartSetAddressRequestDTO(
    val cartId: String?,
    val addressId: Int,
    val deliveryAddressIsBillingAddress: Boolean
)
