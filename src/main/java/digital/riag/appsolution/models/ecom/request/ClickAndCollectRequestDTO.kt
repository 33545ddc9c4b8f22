package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

/**
 * cartId may be null or absent; storeId is required.
 */
@JsonClass(generateAdapter = true)  // Moshi JSON to DTO conversion
data class ClickAndCollectRequestDTO(
     val cartId: String?,
     val storeId: String
)
