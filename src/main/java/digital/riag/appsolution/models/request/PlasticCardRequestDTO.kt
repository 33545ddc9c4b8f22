/*
 * Wraps one required AddressDTO, giving the JSON shape {"address": {...}} when serialized.
 */
package digital.riag.appsolution.models.request

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.AddressDTO

@JsonClass(generateAdapter = true)
data class PlasticCardRequestDTO(
    val address: AddressDTO
)
