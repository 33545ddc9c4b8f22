/*
 * Voucher model that holds display texts, images, points, a validity window, and the cart and
 * online flags. copyWithoutCart maps it into a VoucherDetailItem.
 */
package app.article4

import java.time.LocalDateTime

data class Voucher(
    val id: String?,
    val title: String,
    val description: String?,
    val type: String,
    val image: Image,
    val barcode: Image?,
    val finePrintTitle: String?,
    val finePrint: String?,
    val points: Int?,
    val validFrom: LocalDateTime?,
    val validUntil: LocalDateTime?,
    val existsInCart: Boolean,
    val canBeUsedOnline: Boolean,
    val badges: VoucherBadges?,
    val disabledReason: String?,
    val filters: List<*>,
) {
    /**
     * The first eleven arguments are positional, from id to validUntil, so VoucherDetailItem's
     * leading parameters must keep this exact order. badges, existsInCart and filters are not
     * passed on, and only canBeUsedOnline and disabledReason go by name.
     */
    fun copyWithoutCart(): VoucherDetailItem {
        // The cart flag is not carried over; the detail item's default applies.
        return VoucherDetailItem(
            this.id,
            this.title,
            this.description,
            this.type,
            this.image,
            this.barcode,
            this.finePrintTitle,
            this.finePrint,
            this.points,
            this.validFrom,
            this.validUntil,
            canBeUsedOnline = this.canBeUsedOnline,
            disabledReason = this.disabledReason,
        )
    }
}
