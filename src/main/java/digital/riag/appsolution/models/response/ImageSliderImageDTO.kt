/*
 * One slider entry: a required image and a link that may be null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageSliderImageDTO(
    val image: ImageDTO,
    val link: LinkDTO?
)
