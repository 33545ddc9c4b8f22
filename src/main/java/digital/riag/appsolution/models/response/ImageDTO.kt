/*
 * An image reference by URL with a resizable flag; the description and sizes are optional,
 * defaulting to null.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDTO(
    val url: String,
    val resizable: Boolean,
    val contentDescription: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
