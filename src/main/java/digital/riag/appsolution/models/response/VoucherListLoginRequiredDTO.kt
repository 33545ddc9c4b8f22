package digital.riag.appsolution.models.response

/** Vouchers of a content page that are shown only after logging in; title and link may be null. */
data class VoucherListLoginRequiredDTO(
    val vouchers: List<VoucherDTO>,
    val scrollOrientation: ScrollOrientation,
    val title: String?,
    val link: LinkDTO?,
) : ContentPageItemDTO(ContentItemTypes.VOUCHER_LIST_LOGIN_REQUIRED)
