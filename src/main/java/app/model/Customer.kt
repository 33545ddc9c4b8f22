/*
 * Customer profile holding identity data, separate billing and delivery address lists, and
 * optional feature flags and communication settings; unlike Address it is not Parcelable.
 */
package app.model

import digital.riag.appsolution.models.response.FixLegacyAddressesInWebviewFeature
import java.time.LocalDate

/**
 * Only customerId, email and the two address lists are non-null, and either list may still be
 * empty.
 */
data class Customer(
    val customerId: Int,
    val email: String,
    val firstname: String?,
    val surname: String?,
    val birthdate: LocalDate?,
    val academicTitle: String?,
    val billingAddresses: List<Address>,
    val deliveryAddresses: List<Address>,
    val fixLegacyAddressesInWebviewFeature: FixLegacyAddressesInWebviewFeature?,
    val communicationSettings: CommunicationSettings?,
    val brame: String?,
)
