package digital.riag.appsolution.models.response

/** A styled text item of a content container. */
data class ContentPageStyledTextDTO(
    val text: StyledTextDTO,
) : ContentContainerItemDTO(ContentItemTypes.STYLED_TEXT)
