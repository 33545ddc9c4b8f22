/*
 * A content item that pairs one image and an optional link with rows of styled text.
 */
package digital.riag.appsolution.models.response

data class ImageAndTextRowsDTO(
    val link: LinkDTO?,
    val image: ImageDTO,
    val rows: List<StyledTextDTO>
) : ContentContainerItemDTO(ContentItemTypes.IMAGE_AND_TEXT_ROWS)
