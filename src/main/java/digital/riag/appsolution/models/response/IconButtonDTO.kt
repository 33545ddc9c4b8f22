package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A button with an icon; only the link may be null.
 */
@JsonClass(generateAdapter = true)
data class IconButtonDTO(
    val text: String,
    val icon: ImageDTO,
    val link: LinkDTO?
) : ContentContainerItemDTO(ContentItemTypes.ICON_BUTTON)
