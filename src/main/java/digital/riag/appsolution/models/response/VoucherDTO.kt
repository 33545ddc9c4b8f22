/*
 * Carries one voucher between JSON and the app: title, type, image and canBeUsedOnline have no
 * defaults and must be supplied, while the other properties default to null, except filters, which
 * defaults to an empty list.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class VoucherDTO(
    val id: String?,
    val title: String,
    val description: String?,
    val type: String,
    val image: ImageDTO,
    val canBeUsedOnline: Boolean,
    val barcode: ImageDTO? = null,
    val finePrintTitle: String? = null,
    val finePrint: String? = null,
    val points: Int? = null,
    val badges: VoucherBadgesDTO? = null,
    val validFrom: LocalDateTime? = null,
    val validUntil: LocalDateTime? = null,
    val lineItemId: String? = null,
    val disabledReason: String? = null,
    val filters: List<String>? = emptyList()
)
