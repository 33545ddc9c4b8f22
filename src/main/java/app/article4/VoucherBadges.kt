/*
 * Groups four nullable, untyped lists, each named for a voucher corner.
 */
package app.article4

data class VoucherBadges(
    val topLeft: List<*>?,
    val bottomLeft: List<*>?,
    val topRight: List<*>?,
    val bottomRight: List<*>?,
)
