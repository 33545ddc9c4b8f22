package material

import androidx.compose.runtime.mutableIntStateOf
import app.content.AchievementProgressbarVisualization

/**
 * The value an achievement progress bar starts from ([kind] 4): its start value, the last of its
 * steps, when it is to count up ([animate]), else its points.
 */
class StateFactoryLambda(
    private val kind: Int,
    private val progress: AchievementProgressbarVisualization,
    private val animate: Boolean,
) : () -> Any {
    /**
     * With animate, steps must hold at least one number: last() throws on an empty list, and the
     * cast fails on a non-number.
     */
    override fun invoke() = mutableIntStateOf(if (animate) (progress.steps.last() as Number).toInt() else progress.points)
}
