/*
 * Spacer content item with a height, tagged as ContentItemTypes.SPACER.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpacerDTO(
    val height: Int,
) : ContentContainerItemDTO(ContentItemTypes.SPACER)
