/*
 * Container item tagged ACHIEVEMENT_CIRCLE_VISUALIZATION, with required amount and text, an
 * optional image, and deprecated nullable points.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AchievementCircleVisualizationDTO(
    @Deprecated("")
    val points: Long?,
    val amount: String,
    val text: String,
    val image: ImageDTO?
) : ContentContainerItemDTO(ContentItemTypes.ACHIEVEMENT_CIRCLE_VISUALIZATION)
