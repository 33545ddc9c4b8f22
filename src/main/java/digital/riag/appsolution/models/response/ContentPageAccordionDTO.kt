package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * ContentPageAccordionDTO: Data class to represent a ContentPageAccordion
 *
 * @property title The title of the content
 * @property text The text of the content
 */
@JsonClass(generateAdapter = true)
data class ContentPageAccordionDTO(
    val title: String,
    val text: String,
) : ContentContainerItemDTO(itemType = ContentItemTypes.ACCORDION)
