/*
 * Describes one article as sent in responses, with its name, SKU, images, price, badges, quantity
 * limits, labels and deposit details, all exposed through the BasicArticleInfos interface. The
 * Schema annotations only feed API documentation; several nullable fields use null as a signal,
 * such as hiding the info badge or meaning no quantity limit.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass
import io.swagger.v3.oas.annotations.media.Schema

/**
 * Moshi builds the JSON adapter at compile time. Keys missing from JSON fall back to the defaults
 * given here, while non-null parameters without one, such as name, sku or minQuantity, must be
 * present.
 */
@JsonClass(generateAdapter = true)
data class ArticleDTO(
    @Schema(example = "Milka Alpenmilch")
    override val name: String,
    @Schema(example = "Milka")
    override val brand: String?,
    @Schema(example = "78-355733")
    override val sku: String,
    override val image: ImageDTO?,
    @Schema(example = "85 Gramm Tafel")
    override val pieceDescription: String,
    @Schema(example = "div. Sorten")
    override val descriptionShort: String?,
    override val price: ArticlePriceDTO,
    @Deprecated("Deprecated")
    override val badgeImage: ImageDTO?,
    override val badges: BadgesDTO,
    override val tag: String?,
    @Schema(description = "null = hide the badge", example = "85g")
    override val infoBadge: String?,
    override val minQuantity: Int,
    @Schema(description = "null = no limit", example = "85 Gramm Tafel")
    override val maxQuantity: Int?,
    @Schema(description = "null = no limit")
    override val quantityInStock: Int?,
    override val quantityStepSize: Int,
    @Schema(description = "label to show on the add-to-cart button for weight articles. null = no weight article, don't show the label")
    override val volumeLabel: String?,
    @Deprecated("Deprecated")
    override val medicalLabel: String?,
    override val medicalDescription: String?,
    override val availabilityInfo: AvailabilityInfo? = null,
    override val ageRestriction: String? = null,
    override val portraitLabels: SubtitlesDTO = SubtitlesDTO(),
    override val landscapeLabels: SubtitlesDTO = SubtitlesDTO(),
    override val factorWeightDisplayer: Float,
    override val canBeAddedToCart: Boolean = true,
    override val depositFee: String? = null,
    override val depositInfo: String? = null
) : BasicArticleInfos
