package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonClass

/**
 * A Moshi adapter is generated; cartId is optional, code is required.
 */
@JsonClass(generateAdapter = true)  // Moshi JSON to DTO conversion
data class CodeVoucherRequestDTO(
    val cartId: String?,
    val code: String
)
