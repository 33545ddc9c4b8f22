/*
 * Lays out a column of milestone label rows whose modifier also carries a chart-drawing lambda,
 * calling the Composer API directly rather than through composable functions. The constructor
 * stores two text styles, a row count, the milestone progress, the milestone list and a row
 * modifier as untyped fields, and invoke casts them back. invoke remembers a text measurer and the
 * measured heights of both styles. From these and the layout scope it derives a label height, an
 * item width and a horizontal padding. One mutable float is shared by the chart lambda and every
 * label's tracker callback, and each row then places one or two labels highlighted by achieved
 * points.
 */
package app.content2

import android.content.Context
import androidx.compose.foundation.layout.d_2
import c2.p1_2
import c2.y0_2
import composecontent.ContentFunctions
import composegroups.GroupFunctions
import composeutil.ComposeFunctions
import app.content.Milestone
import app.content.MilestoneList
import app.ui.compose.r1_2
import j2.i0_2
import j2.k0_2
import androidx.compose.foundation.layout.b
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.ui.compose.a
import v2.r
import layoutlambdas.ItemWidthLambda
import app.content3.ChartDrawLambda
import app.content3.MilestoneMaxTracker
import app.content3.PaddingCalculator
import app.content3.MilestoneMaxTrackerCopy as SecondMilestoneMaxTracker
import app.content3.MilestoneSliderHandler as TrailingMilestoneMaxTracker
import statefactory.StateFunctions
import textheight.TextHeightLambda

/**
 * One class serves two lambdas chosen by arity: 0 draws a voucher card (ItemsContentLambda.2.kt,
 * out of the build), 1 draws the milestone chart with paired label rows.
 */
@Suppress("UNCHECKED_CAST")
class ItemsContentLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke; the only constructor shown sets it to 1, and the when in
     * invoke has just an else branch, so every call takes the milestone path.
     */
    val arity: Int
    /**
     * Title text style, cast back to k0_2 in invoke; second holds the subtitle style the same way.
     */
    val first: Any?
    val second: Any?
    val count: Int
    /**
     * The MilestoneList whose achievedPoints decides highlighting and which is also handed to the
     * chart lambda.
     */
    val source: Any?
    val items: List<*>
    /**
     * Base modifier for every row, cast back to g1.p_2 in invoke.
     */
    val modifier: Any?

    constructor(
        titleStyle: k0_2,
        subtitleStyle: k0_2,
        count: Int,
        progress: MilestoneList,
        items: List<*>,
        modifier: g1.p_2,
    ) {
        // The argument types must match the casts in invoke, because the fields are declared as
        // Any? and checked only when cast.
        arity = 1
        first = titleStyle
        second = subtitleStyle
        this.count = count
        source = progress
        this.items = items
        this.modifier = modifier
    }

    /**
     * p1 is the column layout scope, p2 the composer and p3 the changed flags as a Number.
     */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit =
        when (arity) {
            else -> {
                val scope = p1 as androidx.compose.foundation.layout.c_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // If bits 0xe carry no state for the scope, 4 is added when the composer reports
                // the scope changed and 2 otherwise; flags 0 with an unchanged scope give 2.
                val changed =
                    if ((flags and 0xe) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                // Skips only when the masked flags equal 18 and the composer is skipping: incoming
                // flags 16 with an unchanged scope become 18 and can skip, while incoming 0
                // becomes 2 and always recomposes.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Holds the four inputs whose change rebuilds the remembered measurer: font
                    // resolver, density, layout direction and the constant 8.
                    val os = arrayOfNulls<Any>(4)
                    val comp = composer
                    val context = comp.consume(y0_2.b) as Context
                    comp.startReplaceableGroup(1538166871)
                    val fontResolver = comp.consume(p1_2.h) as o2.r_2
                    os[0] = fontResolver
                    val density = comp.consume(p1_2.e) as v2.b_2
                    os[1] = density
                    val layoutDirection = comp.consume(p1_2.k) as v2.l_2
                    os[2] = layoutDirection
                    os[3] = 8
                    comp.startReplaceableGroup(-568225417)
                    var flag = false
                    // Uses or instead of stopping at the first change, so changed is called for
                    // all four inputs and each value is recorded for the next comparison.
                    for (i in 0..3) {
                        flag = (flag or comp.changed(os[i]))
                    }
                    var measurerValue = comp.rememberedValue()
                    val empty = Composer.Empty
                    // Rebuilds the measurer on first composition or when any of the four inputs
                    // changed.
                    if (flag || measurerValue == empty) {
                        measurerValue = i0_2(fontResolver, density, layoutDirection, 8)
                        comp.updateRememberedValue(measurerValue)
                    }
                    comp.endReplaceableGroup()
                    val measurer = measurerValue as i0_2
                    comp.endReplaceableGroup()
                    comp.startReplaceableGroup(1614799657)
                    val titleStyle = first as k0_2
                    // The height is kept for the life of this group, because the slot is only
                    // filled while empty; a new titleStyle on a later pass does not remeasure it.
                    var titleValue = comp.rememberedValue()
                    if (titleValue == empty) {
                        // the measured size keeps the height in its low 32 bits
                        titleValue = measurer.measure("", titleStyle).size.height
                        comp.updateRememberedValue(titleValue)
                    }
                    val titleHeight = (titleValue as Number).toInt()
                    comp.endReplaceableGroup()
                    comp.startReplaceableGroup(1614799784)
                    val subtitleStyle = second as k0_2
                    var subtitleValue = comp.rememberedValue()
                    if (subtitleValue == empty) {
                        subtitleValue = measurer.measure("", subtitleStyle).size.height
                        comp.updateRememberedValue(subtitleValue)
                    }
                    val subtitleHeight = (subtitleValue as Number).toInt()
                    comp.endReplaceableGroup()
                    comp.startReplaceableGroup(1614799917)
                    var labelHeightValue = comp.rememberedValue()
                    if (labelHeightValue == empty) {
                        // Label height is derived once from the first measured title and subtitle
                        // heights; TextHeightLambda captures those numbers, not the styles.
                        labelHeightValue =
                            ComposeFunctions.derivedStateOf(TextHeightLambda(titleHeight, subtitleHeight, 2))
                        comp.updateRememberedValue(labelHeightValue)
                    }
                    val labelHeight = labelHeightValue as State<Any?>
                    // No endReplaceableGroup precedes this call for the label-height group; this
                    // call closes that group and opens key 1614800222 before reading its slot, and
                    // the end that follows closes the new group.
                    var maxTrackedValue = GroupFunctions.endAndReadRemembered(comp, false, 1614800222)
                    if (maxTrackedValue == empty) {
                        // Starts at 0 and is the one float shared by the chart lambda and all
                        // three tracker callbacks, so values written by the labels reach the
                        // chart.
                        maxTrackedValue = StateFunctions.mutableFloatStateOf(0.0f)
                        comp.updateRememberedValue(maxTrackedValue)
                    }
                    val maxTracked = maxTrackedValue as MutableFloatState
                    comp.endReplaceableGroup()
                    // Read on every pass, but the padding below captures only the value seen when
                    // its derived state is first created.
                    val maxWidth = scope.b()
                    comp.startReplaceableGroup(1614800356)
                    var itemWidthValue = comp.rememberedValue()
                    if (itemWidthValue == empty) {
                        // Item width is derived from the scope and shared by the chart lambda and
                        // every label modifier.
                        itemWidthValue = ComposeFunctions.derivedStateOf(ItemWidthLambda(scope, 2))
                        comp.updateRememberedValue(itemWidthValue)
                    }
                    val itemWidth = itemWidthValue as State<Any?>
                    var paddingValue = GroupFunctions.endAndReadRemembered(comp, false, 1614800493)
                    if (paddingValue == empty) {
                        // PaddingCalculator gets maxWidth as a plain value and itemWidth as state,
                        // so later item-width changes propagate but a later maxWidth does not.
                        paddingValue = ComposeFunctions.derivedStateOf(PaddingCalculator(maxWidth, itemWidth as State<Dp>))
                        comp.updateRememberedValue(paddingValue)
                    }
                    val horizontalPadding = paddingValue as State<Any?>
                    comp.endReplaceableGroup()
                    val companion = g1.m_2.b
                    val progress = source as MilestoneList
                    // The chart lambda receives the same item width, label height and tracked
                    // float as the labels, so both sides read one set of sizes.
                    val modifier2 = androidx.compose.ui.draw.a_2.e(
                        d_2.c(companion, 1.0f),
                        ChartDrawLambda(count, progress, context, itemWidth as State<Dp>, maxTracked, labelHeight as State<Float>),
                    )
                    val rowBaseModifier = modifier as g1.p_2
                    comp.startReplaceableGroup(-483455358)
                    val columnMeasurePolicy = d0.y_2.a(d0.l_2.c, g1.a_2.m, comp)
                    comp.startReplaceableGroup(-1323940314)
                    val currentCompositeKeyHash = comp.compoundKeyHash
                    val currentCompositionLocalMap = comp.currentCompositionLocalMap
                    val factory = b2.l_2.b
                    val columnContent = androidx.compose.ui.layout.a_2.j(modifier2)
                    // Computed once and reused for every row, since all rows are emitted through
                    // the same composer.
                    val hasApplier = comp.applier is Applier<*>
                    if (!hasApplier) {
                        ComposeFunctions.invalidApplier()
                        throw NullPointerException()
                    }
                    comp.startReusableNode()
                    // Creates the column node while inserting, otherwise reuses the node already
                    // in the slot table.
                    if (comp.inserting) comp.createNode(factory) else comp.useNode()
                    ComposeFunctions.setNodeValue(comp, columnMeasurePolicy, b2.l_2.f)
                    ComposeFunctions.setNodeValue(comp, currentCompositionLocalMap, b2.l_2.e)
                    val setKeyHash = b2.l_2.i
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, avoiding a write on every recomposition.
                    if (comp.inserting || comp.rememberedValue() != currentCompositeKeyHash) {
                        GroupFunctions.updateCompositeKeyHash(
                            currentCompositeKeyHash, comp, currentCompositeKeyHash, setKeyHash
                        )
                    }
                    ContentFunctions.materializeModifier(0, columnContent, SkippableUpdater(comp), comp, 2058660585)
                    comp.startReplaceableGroup(1614801314)
                    // each row pairs two milestones; odd rows show them in reverse order
                    for (i in 0 until count) {
                        // Row i covers items 2i and 2i+1: row 0 uses items 0 and 1, and row 1 uses
                        // items 2 and 3 but places item 3 first.
                        val isEvenRow = i % 2 == 0
                        val leftIndex = i * 2
                        val rightIndex = leftIndex + 1
                        val current = progress.achievedPoints
                        val leftMilestone = items.getOrNull(leftIndex) as Milestone?
                        var d = 0.0
                        // With achievedPoints 150, a left milestone needing 100 is highlighted; a
                        // missing left milestone compares against 0 and is highlighted for any
                        // non-negative total.
                        val isHighlighted = current >= (leftMilestone?.necessaryPoints ?: 0.0)
                        val rightMilestone = items.getOrNull(rightIndex) as Milestone?
                        if (rightMilestone != null) {
                            d = rightMilestone.necessaryPoints
                        }
                        // Same test for the right milestone; a missing right milestone leaves d at
                        // 0.
                        val isHighlighted2 = progress.achievedPoints >= d
                        // Each row starts from rowBaseModifier and reads the horizontal padding
                        // state afresh, so a padding change reaches every row.
                        val rowModifier = androidx.compose.foundation.layout.a_2.p(
                            d_2.c(rowBaseModifier, 1.0f),
                            (horizontalPadding.value as v2.e_2).r,
                            0.0f,
                            2,
                        )
                        comp.startReplaceableGroup(693286680)
                        val rowMeasurePolicy = d0.p1_2.a(d0.l_2.a, g1.a_2.j, comp)
                        comp.startReplaceableGroup(-1323940314)
                        val currentCompositeKeyHash2 = comp.compoundKeyHash
                        val currentCompositionLocalMap2 = comp.currentCompositionLocalMap
                        val rowFactory = b2.l_2.b
                        val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                        // Reuses the applier check made for the column.
                        if (!hasApplier) {
                            ComposeFunctions.invalidApplier()
                            throw NullPointerException()
                        }
                        comp.startReusableNode()
                        if (comp.inserting) comp.createNode(rowFactory) else comp.useNode()
                        ComposeFunctions.setNodeValue(comp, rowMeasurePolicy, b2.l_2.f)
                        ComposeFunctions.setNodeValue(comp, currentCompositionLocalMap2, b2.l_2.e)
                        val setRowKeyHash = b2.l_2.i
                        if (comp.inserting || comp.rememberedValue() != currentCompositeKeyHash2) {
                            GroupFunctions.updateCompositeKeyHash(
                                currentCompositeKeyHash2, comp, currentCompositeKeyHash2, setRowKeyHash
                            )
                        }
                        ContentFunctions.materializeModifier(0, rowContent, SkippableUpdater(comp), comp, 2058660585)
                        val rowScope = r1_2.a
                        comp.startReplaceableGroup(-1065687479)
                        // Unlike the getOrNull reads above, this indexes items directly, so count
                        // rows need at least 2*count-1 items; count 3 reads index 4 and needs 5
                        // items.
                        if (isEvenRow) {
                            val str2 = (items[leftIndex] as Milestone).preconditionText
                            val str3 = (items[leftIndex] as Milestone).rewardText
                            val labelModifier = d_2.n(companion, (itemWidth.value as v2.e_2).r)
                            val height = (labelHeight.value as Number).toFloat()
                            comp.startReplaceableGroup(-1065686838)
                            // Each of the three label positions remembers its own tracker under
                            // its own group key, so each callback keeps its identity across
                            // recompositions while writing the same float.
                            var trackerValue = comp.rememberedValue()
                            if (trackerValue == empty) {
                                trackerValue = MilestoneMaxTracker(maxTracked)
                                comp.updateRememberedValue(trackerValue)
                            }
                            val function = trackerValue as Function1<*, *>
                            comp.endReplaceableGroup()
                            ComposeFunctions.MilestoneLabel(
                                titleStyle,
                                subtitleStyle,
                                str2,
                                str3,
                                labelModifier,
                                isHighlighted,
                                height,
                                function as Function1<*, *>,
                                comp,
                                12582912,
                                0,
                            )
                            // Emits the element built from rowScope.a with 1.0f between the left
                            // label and the right one on even rows.
                            androidx.compose.foundation.layout.a_2.c(rowScope.a(companion, 1.0f, true), comp)
                        }
                        comp.endReplaceableGroup()
                        comp.startReplaceableGroup(-1065686587)
                        // The right label appears only when its index exists: with 5 items and
                        // count 3, row 2 has leftIndex 4 and rightIndex 5, so it shows only the
                        // left label.
                        if (rightIndex < items.size) {
                            val str4 = (items[rightIndex] as Milestone).preconditionText
                            val str5 = (items[rightIndex] as Milestone).rewardText
                            val labelModifier = d_2.n(companion, (itemWidth.value as v2.e_2).r)
                            val height = (labelHeight.value as Number).toFloat()
                            comp.startReplaceableGroup(-1065685914)
                            var trackerValue = comp.rememberedValue()
                            if (trackerValue == empty) {
                                trackerValue = SecondMilestoneMaxTracker(maxTracked)
                                comp.updateRememberedValue(trackerValue)
                            }
                            val function2 = trackerValue as Function1<*, *>
                            comp.endReplaceableGroup()
                            ComposeFunctions.MilestoneLabel(
                                titleStyle,
                                subtitleStyle,
                                str4,
                                str5,
                                labelModifier,
                                isHighlighted2,
                                height,
                                function2 as Function1<*, *>,
                                comp,
                                12582912,
                                0,
                            )
                        }
                        comp.endReplaceableGroup()
                        comp.startReplaceableGroup(1542104279)
                        // On odd rows the left milestone is placed last, after the same in-between
                        // element, mirroring the even-row order; it keeps the left milestone's
                        // highlight.
                        if (!isEvenRow) {
                            androidx.compose.foundation.layout.a_2.c(rowScope.a(companion, 1.0f, true), comp)
                            val str6 = (items[leftIndex] as Milestone).preconditionText
                            val str7 = (items[leftIndex] as Milestone).rewardText
                            val labelModifier = d_2.n(companion, (itemWidth.value as v2.e_2).r)
                            val height = (labelHeight.value as Number).toFloat()
                            comp.startReplaceableGroup(-1065685058)
                            var trackerValue = comp.rememberedValue()
                            if (trackerValue == empty) {
                                trackerValue = TrailingMilestoneMaxTracker(maxTracked)
                                comp.updateRememberedValue(trackerValue)
                            }
                            val function3 = trackerValue as Function1<*, *>
                            comp.endReplaceableGroup()
                            ComposeFunctions.MilestoneLabel(
                                titleStyle,
                                subtitleStyle,
                                str6,
                                str7,
                                labelModifier,
                                isHighlighted,
                                height,
                                function3 as Function1<*, *>,
                                comp,
                                12582912,
                                0,
                            )
                        }
                        // Closes the row's node and groups opened above; these must stay balanced
                        // with the startReplaceableGroup calls in every branch.
                        GroupFunctions.endGroups(comp, false, false, true, false)
                        // Ends the remaining group opened for this row, so each iteration leaves
                        // the group depth where it found it.
                        comp.endReplaceableGroup()
                    }
                    // Closes the column's node and groups after the loop, in the same way each row
                    // is closed.
                    GroupFunctions.endGroups(comp, false, false, true, false)
                    comp.endReplaceableGroup()
                }
                // Both the skip path and the full path return Unit.
                Unit
            }
        }
}
