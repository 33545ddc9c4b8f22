/*
 * Immutable voucher record holding its texts, an optional barcode image and an expiry time.
 */
package app.article4

import java.time.LocalDateTime

data class DiscountCollectorVoucher(
    val title: String,
    val barcode: Image?,
    val description: String,
    val legalText: String,
    val validUntil: LocalDateTime,
)
