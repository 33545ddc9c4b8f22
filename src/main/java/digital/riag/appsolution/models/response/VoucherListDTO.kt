package digital.riag.appsolution.models.response

/** Vouchers of a content page; title and link may be null. */
data class VoucherListDTO(
    val vouchers: List<VoucherDTO>,
    val scrollOrientation: ScrollOrientation,
    val title: String?,
    val link: LinkDTO?,
) : ContentPageItemDTO(ContentItemTypes.VOUCHER_LIST)
