package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

/**
 * A cart with the payment methods offered for it; both required.
 */
@JsonClass(generateAdapter = true)
data class CartPaymentMethodsConfigDTO(
    val cart: AppCartDTO,
    val paymentMethodsConfig: PaymentMethodConfigV2DTO
)
