/*
 * Converts an ArticlePriceDTO into the domain ArticlePrice. It renames the text fields, so
 * amountText becomes amount and crossedText becomes crossed. It translates the price type enum and
 * turns the currency value into a string code with toString.
 */
package app.mapping

import digital.riag.appsolution.models.response.ArticlePriceDTO
import digital.riag.appsolution.models.response.PriceType

import app.article4.ArticlePrice
import app.article4.PriceKind

import base.ComposeUtils

class ArticlePriceMapper() :
    ComposeUtils() {
    /**
     * Copies the price DTO field by field; discountPercent is copied unchanged, with
     * no conversion.
     */
    fun toDomain(from: ArticlePriceDTO): ArticlePrice {
        // The when on type is an expression, so it must list every PriceType constant; adding one
        // breaks compilation until it is mapped here.
        return ArticlePrice(
            amount = from.amountText,
            base = from.base,
            crossed = from.crossedText,
            discountPercent = from.discountPercent,
            type = when (from.type) {
                PriceType.ALL -> PriceKind.ALL
                PriceType.DISCOUNT -> PriceKind.DISCOUNT
                PriceType.LOYALTY -> PriceKind.LOYALTY
            },
            currencyCode = from.currency.toString(),
            validityStart = from.validityStart,
            validityEnd = from.validityEnd,
            promotionText = from.promotionText,
            lowestPriceText = from.lowestPriceText,
            info = from.info,
            loyalty = from.loyalty?.let {
                // The loyalty price is built only when the DTO has one. It keeps its own amount
                // text, base and info, plus the showAsMainPrice flag.
                ArticlePrice.LoyaltyPrice(
                    amount = it.amountText,
                    base = it.base,
                    info = it.info,
                    showAsMainPrice = it.showAsMainPrice,
                )
            },
        )
    }
}
