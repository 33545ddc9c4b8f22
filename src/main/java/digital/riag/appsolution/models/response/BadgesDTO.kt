/*
 * Holds three lists of ImageDTO badges, each defaulting to an empty list when not supplied.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgesDTO(
    val topLeft: List<ImageDTO> = emptyList(),
    val bottomLeft: List<ImageDTO> = emptyList(),
    val prices: List<ImageDTO> = emptyList()
)
