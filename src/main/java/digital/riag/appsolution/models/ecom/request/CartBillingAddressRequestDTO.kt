package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

/**
 * Sets the billing address of a cart; the cart id may be null.
 */
@JsonClass(generateAdapter = true)
data class CartBillingAddressRequestDTO(
    val cartId: String?,
    val billingAddress: AddressRequestDTO
)
