/*
 * A points value and a text label, both strings, tagged POINTS_WITH_LABEL through the
 * ContentContainerItemDTO constructor.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentPagePointsWithLabelDTO(
        val points: String,
        val text: String
) : ContentContainerItemDTO(ContentItemTypes.POINTS_WITH_LABEL)
