package digital.riag.appsolution.models.ecom.response

/**
 * Texts of the shop sent with its configuration.
 */
data class EcomLabelsDTO(
    val privacyNotice: String?
)
