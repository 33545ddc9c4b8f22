package app.content

import app.article4.Link
import app.article4.Voucher
import digital.riag.appsolution.models.response.ScrollOrientation

/** Vouchers of a page; with [loginRequired] they are shown only after logging in. */
data class VoucherList(
    val vouchers: List<Voucher>,
    val link: Link?,
    val scrollOrientation: ScrollOrientation,
    val loginRequired: Boolean,
) : ContentSection
