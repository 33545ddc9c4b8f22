package app.mapping

import base.ComposeUtils

/**
 * Takes image, price, additional info, badges and availability mappers at construction, exposing
 * none as properties.
 */
class ArticleInfoMapper(
    imageMapper: ImageMapper,
    articlePriceMapper: ArticlePriceMapper,
    additionalInfoMapper: AdditionalInfoMapper,
    badgesToDomainMapper: BadgesMapper,
    availabilityInfoMapper: AvailabilityInfoMapper,
) : ComposeUtils() {
}
