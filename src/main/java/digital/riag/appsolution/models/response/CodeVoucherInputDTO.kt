/*
 * Content page item with a required title that passes CODE_VOUCHER_INPUT to its ContentPageItemDTO
 * parent.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeVoucherInputDTO(
    val title: String
) : ContentPageItemDTO(ContentItemTypes.CODE_VOUCHER_INPUT)
