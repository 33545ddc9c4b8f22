/*
 * Request body naming the cart, possibly null, for a digital wallet payment.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddDigitalWalletPaymentRequestDTO(
    val cartId: String?
)
