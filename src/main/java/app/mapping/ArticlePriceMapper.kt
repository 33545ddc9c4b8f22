package app.mapping

import digital.riag.appsolution.models.response.ArticlePriceDTO
import digital.riag.appsolution.models.response.PriceType

import app.article4.ArticlePrice
import app.article4.PriceKind

import base.ComposeUtils

class ArticlePriceMapper() :
    ComposeUtils() {
    /**
     * Copies the price DTO field by field; discountPercent lands in discountAmount unchanged, with
     * no conversion.
     */
    fun toDomain(from: ArticlePriceDTO): ArticlePrice {
        return ArticlePrice(
            amountText = from.amountText,
            base = from.base,
            crossedText = from.crossedText,
            discountAmount = from.discountPercent,
            type = when (from.type) {
                PriceType.ALL -> PriceKind.ALL
                PriceType.DISCOUNT -> PriceKind.DISCOUNT
                PriceType.LOYALTY -> PriceKind.LOYALTY
            },
            currency = from.currency.toString(),
            validityStart = from.validityStart,
            validityEnd = from.validityEnd,
            promotionText = from.promotionText,
            lowestPriceText = from.lowestPriceText,
            info = from.info,
            loyalty = from.loyalty?.let {
                ArticlePrice.Badge(
                    amountText = it.amountText,
                    base = it.base,
                    info = it.info,
                    showAsMainPrice = it.showAsMainPrice,
                )
            },
        )
    }
}
