package voucher

import app.content2.CodeVoucherState

/** A code is being redeemed: the code field and its redeem button are disabled meanwhile. */
data object CodeVoucherStateError : CodeVoucherState()

/** Redeeming a code ended with a message for the user, shown under the code field. */
data class CodeVoucherStateSuccess(val message: String?) : CodeVoucherState()
