package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * ContentPageButtonDTO: Data class representing a ContentPageButton
 *
 * @property text The text of the button
 * @property style The style of the button (enum)
 * @property link The link of the button
 * @property userConfirmation The confirmation of the user
 */
@JsonClass(generateAdapter = true)
data class ContentPageButtonDTO(
    val text: String,
    val style: ButtonStyle,
    val link: LinkDTO?,
    val userConfirmation: UserConfirmationDTO?,
) : ContentContainerItemDTO(itemType = ContentItemTypes.BUTTON)
