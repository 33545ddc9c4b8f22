/*
 * Models one article with its stock, quantity and cart fields, plus labels and flags for display.
 * Two computed flags compare the current quantity against optional limits, and a missing limit
 * counts as no limit. toSnapshot maps the article onto an ArticleDetail. It passes most fields
 * through and converts the price kind by enum name.
 */
package app.article4

import digital.riag.appsolution.models.response.AvailabilityInfo

data class Article(
    val name: String,
    val brand: String? = null,
    val sku: String,
    val image: Image? = null,
    val pieceDescription: String,
    val descriptionShort: String? = null,
    val price: ArticlePrice,
    val badges: ArticleBadges? = null,
    val tag: String? = null,
    val infoBadge: String? = null,
    val minQuantity: Int,
    val maxQuantity: Int? = null,
    val quantityInStock: Int? = null,
    val quantityStepSize: Int,
    val volumeLabel: String,
    val quantity: Int = 0,
    val shoppingListQuantity: Int = 0,
    val medicalLabel: String? = null,
    val medicalDescription: String? = null,
    val availabilityInfo: AvailabilityInfo? = null,
    val canBeAddedToCart: Boolean,
    val portraitLabels: Subtitles = Subtitles(null, null),
    val landscapeLabels: Subtitles = Subtitles(null, null),
    val id: Int? = null,
    val factorWeightDisplayer: Float,
    val isFavorite: Boolean? = null,
    val ageRestriction: String? = null,
    val depositFee: String? = null,
) {
    /**
     * The elvis binds tighter than >=, so a null stock becomes Int.MAX_VALUE. Example: quantity 5
     * with stock 5 gives true. With stock null it gives false unless quantity is Int.MAX_VALUE.
     */
    val isQuantityAtStockLimit: Boolean
        get() = quantity >= quantityInStock ?: Int.MAX_VALUE

    /**
     * Same rule as the stock check: a null maxQuantity means no cap, so the flag stays false.
     */
    val isAtMaxQuantity: Boolean
        get() = quantity >= maxQuantity ?: Int.MAX_VALUE


    /**
     * Enum.valueOf throws IllegalArgumentException if PriceKind has no constant named like
     * price.type. productBadgeText is always null. portraitLabels, landscapeLabels, id and
     * depositFee are not passed to ArticleDetail.
     */
    fun toSnapshot(): ArticleDetail =
        ArticleDetail(
            brand = brand,
            name = name,
            sku = sku,
            image = image?.copy(),
            pieceDescription = pieceDescription,
            descriptionShort = descriptionShort,
            price =
                price.copy(
                    type = PriceKind.valueOf(price.type.name),
                ),
            badges = badges,
            productBadgeText = null,
            tag = tag,
            infoBadge = infoBadge,
            minQuantity = minQuantity,
            maxQuantity = maxQuantity,
            quantityInStock = quantityInStock,
            quantityStepSize = quantityStepSize,
            volumeLabel = volumeLabel,
            quantity = quantity,
            shoppingListQuantity = shoppingListQuantity,
            medicalLabel = medicalLabel,
            medicalDescription = medicalDescription,
            availabilityInfo = availabilityInfo,
            canBeAddedToCart = canBeAddedToCart,
            ageRestriction = ageRestriction,
            factorWeightDisplayer = factorWeightDisplayer,
            isFavorite = isFavorite,
        )
}
