/*
 * Describes the article fields shared by implementing types. Most members are nullable, but
 * minQuantity, factorWeightDisplayer, quantityStepSize and canBeAddedToCart are not, so every
 * implementer must always supply a value for them.
 */
package digital.riag.appsolution.models.response

interface BasicArticleInfos {
    val sku: String?
    val name: String?
    val descriptionShort: String?
    val pieceDescription: String?
    val quantityInStock: Int?
    val availabilityInfo: AvailabilityInfo?
    val price: ArticlePriceDTO?
    val image: ImageDTO?

    @Deprecated(message = "Use badges")
    val badgeImage: ImageDTO?
    val maxQuantity: Int?
    val minQuantity: Int
    val depositFee: String?
    val depositInfo: String?
    val volumeLabel: String?
    val tag: String?
    val brand: String?
    val portraitLabels: SubtitlesDTO?
    val landscapeLabels: SubtitlesDTO?
    val medicalDescription: String?
    val medicalLabel: String?
    val badges: BadgesDTO?
    val infoBadge: String?
    val factorWeightDisplayer: Float
    val quantityStepSize: Int
    val ageRestriction: String?
    val canBeAddedToCart: Boolean
}
