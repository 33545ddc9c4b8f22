/*
 * Holds one postal address sent in a request and is read and written as JSON through Moshi. First
 * and last name, street, house number, zip and city are non-null; all other fields, including the
 * id and coordinates, may be null.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressRequestDTO(
    val addressId: Int?,
    val academicTitleKey: String?,
    val firstName: String,
    val lastName: String,
    val salutationKey: String?,
    val street: String,
    val houseNr: String,
    val staircase: String?,
    val door: String?,
    val floor: String?,
    val zip: String,
    val city: String,
    val countryCode: String?,
    val phoneNumber: String?,
    val company: String?,
    val companyRegistrationNr: String?,
    val companyTaxNr: String?,
    val note: String?,
    val coordinates: CoordinatesRequestDTO?,
)
