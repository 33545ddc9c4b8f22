package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.CartAddressDTO

/**
 * Asks for the earliest time slot at an address.
 */
@JsonClass(generateAdapter = true)
data class EarliestTimeSlotRequestDTO(
    val distributionAddress: CartAddressDTO
)
