/*
 * Draws a milestone track that zigzags across the canvas one row at a time, plus an overlay stroke
 * that follows the same route as far as achievedPoints reaches. invoke reads the spacing, offset
 * and row-height states and passes their current values to drawProgressPath. That method builds
 * both paths in one pass over the rows and then strokes them. Each row uses two milestone entries.
 */
package app.content3

import android.content.Context
import android.graphics.CornerPathEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.content.MilestoneList
import app.deeplink.ButtonComposables
import at.penny.app.R

/**
 * Draws a milestone path that zigzags between the left and right side, one row per milestone,
 * together with a second path that covers the progress reached so far.
 */
@Suppress("MagicNumber")
class ChartDrawLambda(
    private val count: Int,
    private val milestones: MilestoneList,
    private val context: Context,
    private val spacingState: State<Dp>,
    private val progressState: MutableFloatState,
    private val positionState: State<Float>
) : Function1<DrawScope, Unit> {

    /**
     * The states are read on every call, so each draw uses their latest values: progressState
     * becomes the y of the first row and positionState the distance between rows.
     */
    override fun invoke(drawBehind: DrawScope) {
        drawProgressPath(
            drawScope = drawBehind,
            milestoneCount = count,
            milestones = milestones,
            context = context,
            spacing = spacingState.value.value,
            maxPosition = progressState.floatValue,
            position = positionState.value
        )
    }

    @Suppress("LongParameterList", "ComplexMethod", "LongMethod")
    companion object {

        private val paddingExtra: Float get() = 0.1f

        /**
         * Draws two paths:
         *  - primary path runs through every milestone row
         *  - secondary path covers the progress reached by [MilestoneList.achievedPoints]
         */
        fun drawProgressPath(
            drawScope: DrawScope,
            milestoneCount: Int,
            milestones: MilestoneList,
            context: Context,
            spacing: Float,
            maxPosition: Float,
            position: Float
        ) {
            val spacingPx = ButtonComposables.dpToPx(context, spacing.toInt())
            val width = drawScope.size.width
            val radius = ButtonComposables.dpToPx(context, 8)
            val padding = ButtonComposables.dpToPx(context, 16)
            val pathWidth = ButtonComposables.dpToPx(context, 36)
            val cornerRadius = ButtonComposables.dpToPx(context, 16)
            val halfSpacing = spacingPx / 2
            // smallDuration + halfSpacing equals width / 4, so the quarter points used below sit
            // at width/4 and 3*width/4; with a width of 1000 they are 250 and 750.
            val smallDuration = width / 4 - halfSpacing

            val pathContinuous = Path()
            val pathDiscontinuous = Path()
            // Once this is false, the partial-progress branches add no more points, so later rows
            // extend the overlay only through exact threshold hits and the bend segments.
            var pathWillTurn = true
            val entries = milestones.milestones

            // Row index reads entries index*2 and index*2+1, with index*2-1 and index*2+2 as
            // neighbours, so entries must hold at least 2*milestoneCount-1 items.
            for (index in 0 until milestoneCount) {
                val even = index % 2 == 0
                val last = index == milestoneCount - 1
                val sideX = if (even) width - radius - padding else radius + padding
                val oddCount = entries.size % 2 != 0

                // Rows other than the last run to their side, which is right for even rows and
                // left for odd ones. The last row stops at width/4 when it is even with an odd
                // entry count, or odd with an even count, and at 3*width/4 otherwise.
                val x = when {
                    last && oddCount -> if (even) {
                        smallDuration + halfSpacing
                    } else {
                        width - smallDuration - halfSpacing
                    }
                    !last -> sideX
                    !even -> smallDuration + halfSpacing
                    else -> width - smallDuration - halfSpacing
                }
                // Rows are position apart, starting at maxPosition: with position 200 and
                // maxPosition 40, the rows sit at y 40, 240 and 440.
                val y = index * position + maxPosition

                // Values of the milestones before and after the current row
                val prevX =
                    if (index > 0) {
                        entries[(index * 2) - 1].necessaryPoints
                    } else {
                        -1.0
                    }
                val nextX = entries.getOrNull((index * 2) + 2)?.necessaryPoints ?: -1.0

                // Fraction of the way from the previous milestone to the first one not yet passed
                val current = milestones.achievedPoints
                // This depends only on achievedPoints and the entries, so every row gets the same
                // value. With thresholds 100, 200 and 300 and 150 achieved, progress is
                // (150-100)/(200-100) = 0.5. At 50 achieved, previous stays -1.0, giving 51/101.
                // Above 300 no entry matches, and progress stays 0.
                var previous = -1.0
                var progress = 0.0
                for ((milestoneIdx, entry) in entries.withIndex()) {
                    if (current <= entry.necessaryPoints) {
                        if (milestoneIdx > 0) {
                            previous = entries[milestoneIdx - 1].necessaryPoints
                        }
                        progress = (current - previous) / (entry.necessaryPoints - previous)
                        break
                    }
                }
                // Exact 0 and 1 pass through unchanged, and other values are held within 0.1 to
                // 0.9, so 0.05 becomes 0.1.
                var alpha = progress.toFloat()
                alpha =
                    when {
                        alpha == 0f -> 0f
                        alpha == 1f -> 1f
                        alpha <= paddingExtra -> paddingExtra
                        alpha >= 1 - paddingExtra -> 1 - paddingExtra
                        else -> alpha
                    }

                // span is plus or minus half the width, so startX + span is the opposite quarter
                // point on both even and odd rows.
                val leftX = halfSpacing + smallDuration
                val rightX = width - halfSpacing - smallDuration
                val startX = if (even) leftX else rightX
                val span = if (even) rightX - startX else leftX - startX

                // If progress is past the next row's first threshold, the head sits at the row
                // end. Otherwise alpha moves it across the row, and the check below snaps it to x
                // once it comes within padding of that end.
                var currentPosition =
                    when {
                        current > nextX -> x
                        even -> (smallDuration * 2 + position) * alpha + (x - smallDuration - padding)
                        else -> x + smallDuration + padding - (smallDuration * 2 + position) * alpha
                    }
                val turnLimit = x - padding
                if (currentPosition >= turnLimit && even || currentPosition < x + padding && !even) {
                    currentPosition = x
                }

                // With position 200, padding 40, radius 20 and alpha 0.5, maxOffset is 160 and
                // minOffset is 100. scaled is 100, which is below 160, so it becomes 80 and is
                // then clamped up to 100.
                val verticalOffset =
                    if (current > nextX) {
                        position - padding
                    } else {
                        val maxOffset = position - padding
                        val minOffset = padding * 2 + radius
                        var scaled = position * alpha
                        if (!(scaled >= maxOffset)) {
                            scaled = maxOffset * alpha
                        }
                        minOf(maxOffset, maxOf(minOffset, scaled))
                    }

                val beforeX =
                    if (even) {
                        (startX - pathWidth / 2 - padding / 2) * alpha
                    } else {
                        padding / 2 + startX + (1f - alpha) * startX
                    }
                val afterX = (if (even) span - padding else span + padding) * alpha + startX

                // This holds whenever progress is past nextX, and it decides whether the overlay
                // continues down to the next row.
                val isGeneralReached = verticalOffset >= position - padding
                val isAchievementReached =
                    if (even) currentPosition >= turnLimit else currentPosition < x + padding
                val radiusX = entries[index * 2].necessaryPoints
                val radiusNextX =
                    if (index * 2 + 1 < entries.size) {
                        entries[index * 2 + 1].necessaryPoints
                    } else {
                        0.0
                    }

                if (index == 0) {
                    pathContinuous.moveTo(radius, y)
                    if (current > 0.0) {
                        pathDiscontinuous.moveTo(radius, y)
                    }
                }

                when {
                    // The first matching case wins: exact threshold hits end the stroke at a
                    // quarter point, while strict comparisons cover progress before, between or
                    // past this row's thresholds.
                    radiusX == current -> pathDiscontinuous.lineTo(startX, y)
                    radiusNextX == current -> pathDiscontinuous.lineTo(span + startX, y)
                    current > prevX && current < radiusX && pathWillTurn ->
                        pathDiscontinuous.lineTo(beforeX, y)
                    current > radiusX && current < radiusNextX && pathWillTurn ->
                        pathDiscontinuous.lineTo(afterX, y)
                    current > radiusNextX && current > prevX && pathWillTurn -> {
                        pathDiscontinuous.lineTo(currentPosition, y)
                        if (current < nextX && !isGeneralReached) {
                            pathWillTurn = false
                        }
                    }
                }

                pathContinuous.lineTo(x, y)

                // Between rows, the track steps outward by padding past the row end and drops to
                // one padding above the next row. It then returns to sideX at the next row's y,
                // and CornerPathEffect rounds each turn.
                if (!last) {
                    val nextMilestoneX = if (even) sideX + padding else sideX - padding

                    val yOff = y + padding
                    pathContinuous.lineTo(nextMilestoneX, yOff)
                    if (isAchievementReached && radiusNextX < current) {
                        pathDiscontinuous.lineTo(nextMilestoneX, yOff)
                    }
                    val quadDepth = y + position
                    pathContinuous.lineTo(nextMilestoneX, quadDepth - padding)
                    if (isAchievementReached && radiusNextX < current) {
                        pathDiscontinuous.lineTo(nextMilestoneX, y + verticalOffset)
                    }
                    pathContinuous.lineTo(sideX, quadDepth)
                    if (radiusNextX < current && isGeneralReached) {
                        pathDiscontinuous.lineTo(sideX, quadDepth)
                    }
                }
            }

            // The faint track is stroked first, so the full-colour overlay drawn after it lies on
            // top; both strokes are 16 dp wide with round caps.
            drawScope.drawPath(
                path = pathContinuous,
                color = Color(context.getColor(R.color.primary)).copy(alpha = 0.25f),
                style = Stroke(
                    width = cornerRadius,
                    cap = StrokeCap.Round,
                    pathEffect = CornerPathEffect(padding).toComposePathEffect()
                )
            )

            if (milestones.achievedPoints > 0.0) {
                drawScope.drawPath(
                    path = pathDiscontinuous,
                    color = Color(context.getColor(R.color.primary)),
                    style = Stroke(
                        width = cornerRadius,
                        cap = StrokeCap.Round,
                        pathEffect = CornerPathEffect(padding).toComposePathEffect()
                    )
                )
            }
        }

    }
}
