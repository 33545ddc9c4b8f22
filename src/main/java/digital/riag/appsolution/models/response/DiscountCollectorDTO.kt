/*
 * A content page item of type DISCOUNT_COLLECTOR that carries a coin count, a list of discounts
 * and an optional info link.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountCollectorDTO(
    val joeCoins : Int,
    val discounts: List<DiscountDTO>,
    val infoLink: LinkDTO?,
) : ContentPageItemDTO(type = ContentItemTypes.DISCOUNT_COLLECTOR)
