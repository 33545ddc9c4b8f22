package progress

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.content.AchievementProgressbarVisualization
import kotlinx.coroutines.CoroutineScope

/** The count of an achievement progress bar, starting at [initial]'s value. */
class CountStateFactory(private val initial: MutableIntState, kind: Int) : () -> Any {
    /**
     * Copies the value at the time of the call; later changes to initial are not followed.
     */
    override fun invoke() = mutableIntStateOf(initial.intValue)
}

/** The bar's other saved states: whether it has been on screen, and how often its effect ran. */
object StateFactories {
    /**
     * Starts false: a bar counts as off screen until its position is known.
     */
    val visibilityFactory = { mutableStateOf<Any?>(false) }
    /**
     * Counts effect runs from 0.
     */
    val intStateFactory = { mutableIntStateOf(0) }
}

/**
 * The bar's effect, run again when it comes on screen: from then on ([launches] past the first,
 * which runs before its position is known) the [count] goes to the points.
 */
class ProgressEffectLambda(
    private val progress: AchievementProgressbarVisualization,
    private val launches: MutableIntState,
    private val count: MutableIntState,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first run only counts, so the bar keeps its start value until the effect runs again.
        launches.intValue++
        if (launches.intValue > 1) count.intValue = progress.points
    }
}

/** Whether the bar is on the screen of [configuration]: its top above the screen's bottom. */
class PositionCallbackLambda(
    private val configuration: Configuration?,
    private val visible: MutableState<Any?>,
    kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Converts dp to pixels, for example 800 dp at 480 dpi gives 2400 px. Without a
        // configuration the visibility is left as it was.
        val screenHeight = (configuration ?: return).screenHeightDp * configuration.densityDpi / 160f
        // Both values are in pixels. A bar whose top is on screen counts as visible even while its
        // lower part is not.
        visible.value = coordinates.positionInWindow().y < screenHeight
    }
}
