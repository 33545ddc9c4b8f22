/*
 * An info body item with an optional title and a required image, typed IMAGE_TEXT.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBodyImageText(
    val title: String?,
    val image: ImageDTO,
) : InfoBodyItem(
    type = InfoBodyType.IMAGE_TEXT
)
