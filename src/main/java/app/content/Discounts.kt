/*
 * Groups a Text title and description with an optional DiscountCollectorVoucher.
 */
package app.content

import app.article4.DiscountCollectorVoucher
import app.snackbar.Text

data class Discounts(
    val voucher: DiscountCollectorVoucher?,
    val title: Text,
    val description: Text,
)
