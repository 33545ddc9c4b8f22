/*
 * A titled action pointing to a link; both fields are required.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoViewActionDTO(
    val title: String,
    val link: LinkDTO,
)
