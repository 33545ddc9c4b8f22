/*
 * Holds the voucher items the voucher screen renders, fixed at construction.
 */
package app.voucher

import app.article4.VoucherDetailItem

class VoucherListState(voucherList: List<VoucherDetailItem>) {
    val vouchers: List<VoucherDetailItem> = voucherList
}
