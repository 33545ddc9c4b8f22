/*
 * Request body pairing a required paymentId with an optional payment provider.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddPaymentMethodRequestDTO(
    val paymentId: String,
    val paymentProvider: PaymentProviderRequestDTO?
)
