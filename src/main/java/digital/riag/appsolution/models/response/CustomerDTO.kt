/*
 * Holds one customer record from a response, and Moshi generates its JSON adapter. The non-null
 * types mark the fields that a payload must carry. The deprecated fields are still read and
 * written like the others.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class CustomerDTO(
    val customerId: Int,
    @Deprecated("Deprecated")
    val internalCustomerId: Int?,
    val email: String,
    val firstname: String?,
    val surname: String?,
    val academicTitle: String?,
    val birthdate: LocalDate?,
    val gender: Gender?,
    val billingAddresses: List<AddressDTO>,
    val deliveryAddresses: List<AddressDTO>,
    val oneSignalId: String?,
    val fixLegacyAddressesInWebviewFeature: FixLegacyAddressesInWebviewFeature?,
    @Deprecated("Deprecated")
    val emailSignature: String?,
    val communicationSettings: CommunicationSettingsDTO?,
    @Deprecated("Deprecated")
    val brameId: String?,
    val brame: String?
)
