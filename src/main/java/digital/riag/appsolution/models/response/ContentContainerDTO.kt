package digital.riag.appsolution.models.response

/** A container of items on a content page; each item keeps its own type label. */
data class ContentContainerDTO(
    val items: List<ContentContainerItemDTO>,
) : ContentPageItemDTO(ContentItemTypes.CONTENT_CONTAINER)
