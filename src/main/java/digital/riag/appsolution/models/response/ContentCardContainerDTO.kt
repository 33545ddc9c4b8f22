package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A container of content cards; only title and link may be null.
 */
@JsonClass(generateAdapter = true)
data class ContentCardContainerDTO(
    val scrollOrientation: ScrollOrientation,
    val columnCount: Int,
    val cardLayout: ContentCardLayout,
    val cards: List<ContentCardDTO>,
    val title: String?,
    val link: LinkDTO?
) : ContentPageItemDTO(ContentItemTypes.CONTENT_CARD_CONTAINER)
