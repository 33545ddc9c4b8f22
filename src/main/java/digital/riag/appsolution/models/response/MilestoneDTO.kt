/*
 * Holds one milestone: the points needed, a required precondition text and an optional reward
 * text.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MilestoneDTO(
    val necessaryPoints: Double,
    val preconditionText: String,
    val rewardText: String?
)
