/*
 * Converts an ArticleDTO into the domain Article. Image, price, badges and availability info go
 * through the injected mappers, and the other fields are copied directly. Image and availability
 * info are mapped only when present and are null otherwise. Price and badges are always mapped.
 */
package app.mapping

import digital.riag.appsolution.models.response.ArticleDTO

import app.article4.Article
import app.article4.Subtitles

import base.ComposeUtils

class ArticleMapper(
    val imageMapper: ImageMapper,
    val articlePriceMapper: ArticlePriceMapper,
    val badgesToDomainMapper: BadgesMapper,
    val subtitlesToDomainMapper: SubtitlesMapper,
    val availabilityInfoMapper: AvailabilityInfoMapper,
) : ComposeUtils() {
    fun toDomain(from: ArticleDTO): Article {
        // A null volumeLabel becomes an empty string. All other scalar fields, such as quantities,
        // labels, flags and the deposit fee, are copied unchanged.
        return Article(
            name = from.name,
            brand = from.brand,
            sku = from.sku,
            image = from.image?.let { imageMapper.toDomain(it) },
            pieceDescription = from.pieceDescription,
            descriptionShort = from.descriptionShort,
            price = articlePriceMapper.toDomain(from.price),
            badges = badgesToDomainMapper.toDomain(from.badges),
            tag = from.tag,
            infoBadge = from.infoBadge,
            minQuantity = from.minQuantity,
            maxQuantity = from.maxQuantity,
            quantityInStock = from.quantityInStock,
            quantityStepSize = from.quantityStepSize,
            volumeLabel = from.volumeLabel ?: "",
            medicalLabel = from.medicalLabel,
            medicalDescription = from.medicalDescription,
            availabilityInfo = from.availabilityInfo?.let { availabilityInfoMapper.toDomain(it) },
            canBeAddedToCart = from.canBeAddedToCart,
            portraitLabels = from.portraitLabels.let {
                // The portrait labels are rebuilt as a new Subtitles from the DTO's two subtitle
                // fields. The plain let has no null check, so the DTO value is read as non-null.
                Subtitles(
                    subtitle1 = it.subtitle1,
                    subtitle2 = it.subtitle2,
                )
            },
            landscapeLabels = from.landscapeLabels.let {
                // Landscape labels use the same two-field copy as the portrait labels, giving a
                // separate Subtitles instance.
                Subtitles(
                    subtitle1 = it.subtitle1,
                    subtitle2 = it.subtitle2,
                )
            },
            factorWeightDisplayer = from.factorWeightDisplayer,
            ageRestriction = from.ageRestriction,
            depositFee = from.depositFee,
        )
    }
}
