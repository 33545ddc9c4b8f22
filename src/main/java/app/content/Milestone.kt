/*
 * One milestone: a Double point threshold, a precondition text and an optional reward text.
 */
package app.content

data class Milestone(
    val necessaryPoints: Double,
    val preconditionText: String,
    val rewardText: String?,
)
