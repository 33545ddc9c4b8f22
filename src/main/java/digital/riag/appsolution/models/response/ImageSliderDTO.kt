/*
 * A slider content item: a list of images plus a sliding speed, typed IMAGE_SLIDER through its
 * superclass.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageSliderDTO(
    val images: List<ImageSliderImageDTO>,
    val slidingSpeed: Int,
) : ContentContainerItemDTO(
    itemType = ContentItemTypes.IMAGE_SLIDER
)
