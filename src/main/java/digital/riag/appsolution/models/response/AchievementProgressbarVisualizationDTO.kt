/*
 * Describes a progress bar by start value, points, maximum, step size or custom steps, and
 * optional text, tagged with its content item type.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AchievementProgressbarVisualizationDTO(
    val startValue: Long,
    val points: Long,
    val maxNumber: Long,
    val additionalText: String?,
    val stepSize: Int,
    val customStepSize: List<Int>?
) : ContentContainerItemDTO(ContentItemTypes.ACHIEVEMENT_PROGRESSBAR_VISUALIZATION)
