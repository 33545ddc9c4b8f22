/*
 * Converts BadgesDTO to ArticleBadges. Each of the three image lists is mapped element by element
 * through ImageMapper, keeping order and size, so an empty list stays empty.
 */
package app.mapping

import digital.riag.appsolution.models.response.BadgesDTO

import app.article4.ArticleBadges

import base.ComposeUtils

class BadgesMapper(
    val imageMapper: ImageMapper,
) : ComposeUtils() {
    fun toDomain(from: BadgesDTO): ArticleBadges {
        return ArticleBadges(
            topLeft = from.topLeft.map { imageMapper.toDomain(it) },
            bottomLeft = from.bottomLeft.map { imageMapper.toDomain(it) },
            prices = from.prices.map { imageMapper.toDomain(it) },
        )
    }
}
