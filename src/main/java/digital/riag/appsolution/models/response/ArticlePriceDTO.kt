/*
 * Carries one article price from a response: amounts as numbers and text, crossed price, discount,
 * type, currency, validity window and an optional loyalty price.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Moshi code generation builds ArticlePriceDTOJsonAdapter from this annotation.
 */
@JsonClass(generateAdapter = true)
data class ArticlePriceDTO(
    @Deprecated("Deprecated")
    val amount: Int?,
    val amountText: String?,
    val base: String?,
    @Deprecated("Deprecated")
    val crossed: Int?,
    val crossedText: String?,
    val info:String?=null,
    val discountPercent: Int?,
    val type: PriceType,
    val currency: Currency,
    val validityStart: LocalDate?,
    val validityEnd: LocalDate?,
    val promotionText: String?,
    val lowestPriceText: String? = null,
    val loyalty: LoyaltyPriceDTO? = null
)
