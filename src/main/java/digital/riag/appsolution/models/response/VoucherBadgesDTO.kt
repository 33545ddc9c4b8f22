package digital.riag.appsolution.models.response

/**
 * Badge images at the four corners of a voucher; each corner may be absent.
 */
data class VoucherBadgesDTO(
    val topLeft: List<ImageDTO>? = null,
    val bottomLeft: List<ImageDTO>? = null,
    val topRight: List<ImageDTO>? = null,
    val bottomRight: List<ImageDTO>? = null
)
