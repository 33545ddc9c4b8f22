/*
 * An info body item holding a list of images, typed IMAGE_HORIZONTAL_LIST through its superclass
 * constructor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoBodyImageHorizontalList(
    val images: List<ImageDTO>,
) : InfoBodyItem(
    type = InfoBodyType.IMAGE_HORIZONTAL_LIST
)
