package app.content2

/** State of the code voucher input: idle, or the outcome of redeeming a code. */
abstract class CodeVoucherState
