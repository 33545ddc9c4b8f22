package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * ContentCardDTO
 *
 * @property image The image of the content card
 * @property title The title of the content card
 * @property subtitle The subtitle of the content card
 * @property link The link of the content
 */
@JsonClass(generateAdapter = true)
data class ContentCardDTO(
    val image: ImageDTO?,
    val title: String?,
    val subtitle: String?,
    val link: LinkDTO?,
)
