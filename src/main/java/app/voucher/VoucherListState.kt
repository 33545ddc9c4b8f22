package app.voucher

import app.article4.Voucher

/**
 * Keeps the given list reference as is; no copy is made.
 */
class VoucherListState(voucherList: List<Voucher>) {
    val vouchers: List<Voucher> = voucherList
}
