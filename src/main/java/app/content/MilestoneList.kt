/*
 * A Block holding achievedPoints, a Double like each Milestone's necessaryPoints, alongside the
 * milestone list.
 */
package app.content

data class MilestoneList(
    val achievedPoints: Double,
    val milestones: List<Milestone>,
) : Block
