/*
 * Lays children out in wrapping lines along the axis picked by orientation, in two passes.
 * Measuring packs children into the current line until the next child plus spacing would overflow,
 * and flushLine records each finished line's cross size and offset. Placement then lets an
 * arrangement position each line along the main axis and shifts children across their line. All
 * state lives in locals created per measure call.
 */
package ui.flowlayout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

internal class FlowMeasurePolicy(
    private val orientation: Orientation,
    private val spacing: Float,
    private val crossAlignment: CrossAxisAlignment,
    private val lineSpacing: Float,
    private val firstArrangement: FlowArrangement,
    private val otherArrangement: FlowArrangement,
    private val mainAlignment: MainAxisAlignment
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // These three lists stay index-aligned per finished line: its placeables, its largest
        // cross size and its cross-axis start offset.
        val lines = ArrayList<List<Placeable>>()
        val lineCrossSizes = ArrayList<Int>()
        val lineCrossPositions = ArrayList<Int>()

        val mainAxisSize = Ref.IntRef()
        val crossAxisSize = Ref.IntRef()

        val currentLine = ArrayList<Placeable>()

        val currentLineMainSize = Ref.IntRef()
        val currentLineCrossSize = Ref.IntRef()

        val mainAxisMin = if (orientation == Orientation.Horizontal) constraints.minWidth else constraints.minHeight

        val mainAxisLimit = if (orientation == Orientation.Horizontal) constraints.maxWidth else constraints.maxHeight

        val crossAxisMin = if (orientation == Orientation.Horizontal) constraints.minHeight else constraints.minWidth

        // Children get only an upper bound on the main axis, with zero minimums and an unbounded
        // cross axis, so each child picks its own size.
        val childConstraints = if (orientation == Orientation.Horizontal)
            Constraints(maxWidth = mainAxisLimit)
        else
            Constraints(maxHeight = mainAxisLimit)

        measurables.forEach { measurable ->

            val placeable = measurable.measure(childConstraints)

            val placeableMainSize =
                if (orientation == Orientation.Horizontal) placeable.width else placeable.height

            //test new line
            if (currentLine.isNotEmpty()) {

                // Wraps before overflowing: with a 300 px limit, a 250 px line, 8 px spacing and a
                // 50 px child, the sum of 308 exceeds 300, so the line is flushed first.
                if (currentLineMainSize.element + Dp(spacing).roundToPx() + placeableMainSize > mainAxisLimit) {

                    //finish line
                    flushLine(
                        lines,
                        crossAxisSize,
                        this,
                        lineSpacing,
                        currentLine,
                        lineCrossSizes,
                        currentLineCrossSize,
                        lineCrossPositions,
                        mainAxisSize,
                        currentLineMainSize
                    )

                }

            }

            // Spacing goes only between children, so the first child of each line, including one
            // moved after a flush, gets no leading gap.
            if (currentLine.isNotEmpty()) {
                currentLineMainSize.element += Dp(spacing).roundToPx()
            }

            //add placeable
            currentLine.add(placeable)

            currentLineMainSize.element += placeableMainSize
            currentLineCrossSize.element =
                max(
                    currentLineCrossSize.element,
                    if (orientation == Orientation.Horizontal) placeable.height else placeable.width
                )

        }

        // The last line never overflows, so it is flushed here. With no children nothing is
        // flushed and both totals stay zero.
        if (currentLine.isNotEmpty()) {

            flushLine(
                lines,
                crossAxisSize,
                this,
                lineSpacing,
                currentLine,
                lineCrossSizes,
                currentLineCrossSize,
                lineCrossPositions,
                mainAxisSize,
                currentLineMainSize
            )

        }

        //compute main axis size
        val mainAxisLayoutSize =
            if (mainAxisLimit != Constraints.Infinity && crossAlignment == CrossAxisAlignment.Expand)
                // Expand fills the whole bounded main limit. Otherwise, or with an infinite limit,
                // the widest line is used, raised to the minimum.
                mainAxisLimit
            else
                max(mainAxisSize.element, mainAxisMin)

        val crossAxisLayoutSize = max(crossAxisSize.element, crossAxisMin)

        val containerWidth =
            if (orientation == Orientation.Horizontal) mainAxisLayoutSize else crossAxisLayoutSize

        val containerHeight =
            if (orientation == Orientation.Horizontal) crossAxisLayoutSize else mainAxisLayoutSize

        return layout(containerWidth, containerHeight) {

            lines.forEachIndexed { lineIndex, line ->

                val lineMainSizes = line.mapIndexed { placeableIndex, placeable ->

                    val placeableMainAxisSize =
                        if (orientation == Orientation.Horizontal) placeable.width else placeable.height

                    // Each slot is the child's main size plus one spacing, except for the last
                    // child, so the arrangement sees gaps as part of the sizes: 100 and 60 px
                    // children with 8 px spacing give slots of 108 and 60.
                    placeableMainAxisSize + if (placeableIndex < line.lastIndex) with(this@measure) { Dp(spacing).roundToPx() } else 0

                }.toIntArray()

                val lineMainPositions = IntArray(lineMainSizes.size) { 0 }

                // Every line but the last uses firstArrangement. The last line, which is also the
                // only line when there is just one, uses otherArrangement.
                val arrangement =
                    if (lineIndex < lines.lastIndex) firstArrangement else otherArrangement

                with(arrangement.arrangement) {
                    this@measure.arrange(
                        mainAxisLayoutSize,
                        lineMainSizes,
                        lineMainPositions
                    )
                }

                line.forEachIndexed { placeableIndex, placeable ->

                    val placeableCrossIntSize = when (mainAlignment) {

                        // mainAlignment offsets children across their line. Middle centers them,
                        // so a 30 px child in a 40 px line sits 5 px in. End puts them flush with
                        // the far edge, and anything else starts them at the line edge.
                        MainAxisAlignment.Middle ->
                            ((lineCrossSizes[lineIndex] - (if (orientation == Orientation.Horizontal) placeable.height else placeable.width)) / 2f).roundToInt()

                        MainAxisAlignment.End ->
                            lineCrossSizes[lineIndex] - (if (orientation == Orientation.Horizontal) placeable.height else placeable.width)

                        else -> 0
                    }

                    if (orientation == Orientation.Horizontal) {

                        placeable.place(
                            lineMainPositions[placeableIndex],
                            lineCrossPositions[lineIndex] + placeableCrossIntSize
                        )

                    } else {

                        placeable.place(
                            lineCrossPositions[lineIndex] + placeableCrossIntSize,
                            lineMainPositions[placeableIndex]
                        )

                    }

                }

            }

        }

    }

    /**
     * Must run before the next line starts, because it clears the shared buffer and the counters
     * that the measure loop keeps adding to.
     */
    private fun flushLine(
        lines: ArrayList<List<Placeable>>,
        crossAxisSize: Ref.IntRef,
        measureScope: MeasureScope,
        lineSpacing: Float,
        currentLine: ArrayList<Placeable>,
        lineCrossSizes: ArrayList<Int>,
        currentLineCrossSize: Ref.IntRef,
        lineCrossPositions: ArrayList<Int>,
        mainAxisSize: Ref.IntRef,
        currentLineMainSize: Ref.IntRef
    ) {

        if (lines.isNotEmpty()) {
            crossAxisSize.element += with(measureScope) { Dp(lineSpacing).roundToPx() }
        }

        // A copy is stored because currentLine is cleared and reused below.
        lines.add(currentLine.toList())

        lineCrossSizes.add(currentLineCrossSize.element)

        // The offset is taken after the line gap and before this line's size is added: with 40 and
        // 30 px lines and 10 px line spacing, the second line starts at 50 and the total becomes
        // 80.
        lineCrossPositions.add(crossAxisSize.element)

        crossAxisSize.element += currentLineCrossSize.element

        mainAxisSize.element = max(mainAxisSize.element, currentLineMainSize.element)

        currentLine.clear()
        currentLineMainSize.element = 0
        currentLineCrossSize.element = 0

    }

}
