/*
 * Holds one loyalty price read from JSON; Moshi pairs it with LoyaltyPriceDTOJsonAdapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyPriceDTO(
    @Deprecated("")
    val amount: Int,
    val amountText: String,
    val base: String,
    val info: String,
    val showAsMainPrice: Boolean
)
