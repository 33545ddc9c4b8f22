package digital.riag.appsolution.models.ecom.response

/**
 * Feature switches of the shop sent with its configuration.
 */
data class EcomFeatureFlagDTO(
    val useV2PaymentFlow: Boolean
)
