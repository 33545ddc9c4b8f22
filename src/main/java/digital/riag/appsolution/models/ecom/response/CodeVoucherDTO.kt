package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.ImageDTO
import java.time.LocalDateTime

/**
 * A voucher redeemed by code; only the end of validity may be null.
 */
@JsonClass(generateAdapter = true)
data class CodeVoucherDTO(
    val code: String,
    val title: String,
    val validUntil: LocalDateTime?,
    val image: ImageDTO
)
