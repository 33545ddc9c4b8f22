package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * The milestones of a points goal with the points achieved so far; both required.
 */
@JsonClass(generateAdapter = true)
data class MilestoneDTOList(
    val achievedPoints: Double,
    val milestones: List<MilestoneDTO>
) : ContentContainerItemDTO(ContentItemTypes.MILESTONE_LIST)
