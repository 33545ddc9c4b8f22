package digital.riag.appsolution.models.response

/**
 * A discount of the discount collector: the voucher it gives, if any, its percentage and the coins
 * it costs.
 */
data class DiscountDTO(
    val voucher: DiscountVoucherDTO?,
    val percent: Int,
    val coins: Int
)
