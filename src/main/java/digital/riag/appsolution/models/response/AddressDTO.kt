/*
 * Holds one address as exchanged in JSON. Country, city, zip and street must always be given.
 * Every other property may be left out and then defaults to null. With generateAdapter = true,
 * Moshi reads and writes it through AddressDTOJsonAdapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDTO(
    val addressId: Int? = null,
    val salutation: String? = null,
    val firstname: String? = null,
    val surname: String? = null,
    val company: String? = null,
    val companyRegistrationNumber: String? = null,
    val companyTaxNumber: String? = null,
    val academicTitle: String? = null,
    val country: String,
    val city: String,
    val zip: String,
    val street: String,
    val houseNr: String? = null,
    val staircase: String? = null,
    val door: String? = null,
    val floor: String? = null,
    val note: String? = null,
    val primary: Boolean? = null,
    val phoneNumber: String? = null,
    val coordinates: CoordinatesDTO? = null,
)
