/*
 * Content page item holding a Long level and a Long monetaryValueFrom. It passes CASHBACK_LEVEL to
 * its parent, and Moshi code generation is turned off for it.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CashbackLevelDTO(
    val level: Long,
    val monetaryValueFrom: Long
) : ContentPageItemDTO(ContentItemTypes.CASHBACK_LEVEL)
