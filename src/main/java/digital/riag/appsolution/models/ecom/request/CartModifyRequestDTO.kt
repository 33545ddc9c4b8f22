/*
 * Cart data holder whose eight fields are all nullable, so its adapter builds it even from an
 * empty JSON object; currentTotalArticlePrice is marked deprecated but still read and written.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.DistributionTypeDTO

@JsonClass(generateAdapter = true)
data class CartModifyRequestDTO(
    val id: String?,
    val crates: CratesRequestDTO?,
    val items: List<CartRequestItemDTO>?,
    val currentOrderValue: Double?,
    @Deprecated("Deprecated")
    val currentTotalArticlePrice: Double?,
    val currentServiceFee: Double?,
    val currentDistributionType: DistributionTypeDTO?,
    val currentStoreId: String?
)
