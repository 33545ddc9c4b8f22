/*
 * Holds flags for whether a legacy delivery address and a legacy billing address exist, plus a fix
 * text and a LinkDTO.
 */
package digital.riag.appsolution.models.response

data class FixLegacyAddressesInWebviewFeature(
    val hasLegacyDeliveryAddress: Boolean,
    val hasLegacyBillingAddress: Boolean,
    val fixLegacyAddressText: String,
    val fixLegacyAddressLink: LinkDTO
)
