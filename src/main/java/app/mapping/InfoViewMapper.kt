/*
 * Converts an InfoViewDTO into the domain InfoView. The image goes through ImageMapper, and the
 * title and subtitle are copied. Each action becomes an InfoViewAction whose link is converted by
 * the LinkMapper held in InfoViewActionMapper.
 */
package app.mapping

import digital.riag.appsolution.models.response.InfoViewDTO

import app.article4.InfoView
import app.article4.InfoViewAction

import base.ComposeUtils

class InfoViewMapper(
    val imageToDomainMapper: ImageMapper,
    val infoViewActionToDomainMapper: InfoViewActionMapper,
) : ComposeUtils() {
    /**
     * The image is always mapped. A null action or secondaryAction in the DTO gives null in the
     * result, and both actions use the same conversion.
     */
    fun toDomain(dto: InfoViewDTO): InfoView {
        return InfoView(
            image = imageToDomainMapper.toDomain(dto.image),
            title = dto.title,
            subtitle = dto.subtitle,
            action = dto.action?.let { actionDTO ->
                InfoViewAction(
                    title = actionDTO.title,
                    link = infoViewActionToDomainMapper.linkToDomainMapper.toDomain(actionDTO.link)
                )
            },
            secondaryAction = dto.secondaryAction?.let { actionDTO ->
                InfoViewAction(
                    title = actionDTO.title,
                    link = infoViewActionToDomainMapper.linkToDomainMapper.toDomain(actionDTO.link)
                )
            },
        )
    }
}
