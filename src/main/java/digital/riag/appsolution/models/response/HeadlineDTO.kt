/*
 * A headline content item with its text, level and alignment, tagged as HEADLINE through the
 * supertype constructor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadlineDTO(
    val headline: String,
    val headlineType: HeadlineType,
    val textAlignment: TextAlignment
) : ContentContainerItemDTO(ContentItemTypes.HEADLINE)
