package digital.riag.appsolution.models.response

import java.time.LocalDateTime

/**
 * The voucher a discount of the discount collector gives; only the barcode may be null.
 */
data class DiscountVoucherDTO(
    val title: String,
    val barcode: ImageDTO?,
    val description: String,
    val legalText: String,
    val validUntil: LocalDateTime
)
