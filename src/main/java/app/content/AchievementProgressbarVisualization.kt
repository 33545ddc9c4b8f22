/*
 * A Block with integer points, untyped steps and optional additional text.
 */
package app.content

data class AchievementProgressbarVisualization(
    val points: Int,
    val steps: List<Any>,
    val showStartValue: Boolean,
    val additionalText: String?
) : Block
