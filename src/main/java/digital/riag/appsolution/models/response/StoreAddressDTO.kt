/*
 * Store postal address; all four string fields are required and non-null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreAddressDTO(
    val street: String,
    val zip: String,
    val city: String,
    val country: String,
)
