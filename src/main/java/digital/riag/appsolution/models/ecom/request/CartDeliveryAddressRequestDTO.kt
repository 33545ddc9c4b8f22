package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

/**
 * Sets the delivery address of a cart; the cart id may be null.
 */
@JsonClass(generateAdapter = true)
data class CartDeliveryAddressRequestDTO(
    val cartId: String?,
    val deliveryAddress: AddressRequestDTO
)
