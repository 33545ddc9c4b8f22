package contentpage

import app.content2.CodeVoucherState

/** The code voucher input before any code is redeemed. */
data object Idle : CodeVoucherState()
