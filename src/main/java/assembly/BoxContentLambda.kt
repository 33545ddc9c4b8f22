package assembly

import app.content.AchievementProgressbarVisualization
import m1.t0_2
import datastore.flow.c1_2
import datastore.flow.e1_2
import datastore.flow.r8_2
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.b
import o0.*
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import v2.r
import x.e_2

/**
 * The achievement progress bar inside its box with constraints ([kind] 8 of the merged class the
 * shrinker made, moved here from `app.compose.ComposeLambda`): the segments between the steps of
 * [first], filled as far as the current value [second], the step numbers, and a badge with the last step.
 */
class BoxContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The hand-written composer calls below need the internal Compose API opt-in.
     */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val zero = 0
        val modifierCompanion = g1.m_2.b
        // The three arguments must be the box scope, the composer and a Number of changed bits.
        // Any other type throws ClassCastException.
        val boxScope = p1 as androidx.compose.foundation.layout.c_2
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // If the caller did not supply stability bits for the scope, they are computed
        // here: 4 when the scope changed, 2 when it did not.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(boxScope)) 4 else 2)
        } else {
            changed
        }
        // When nothing relevant changed and the composer allows skipping, the whole body
        // is skipped.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val maxWidth = boxScope.b()
            // Space kept free at the end for the final milestone badge.
            val endSpace = 64f
            // With a maxWidth of 300, barWidth is 236 and segmentsWidth 246. The badge's size
            // later receives the same endSpace.
            val barWidth = maxWidth - endSpace
            // segmentsWidth is barWidth plus 10, so the segments are sized to slightly
            // more than the space left beside the badge.
            val segmentsWidth = 10 + barWidth
            val progress = first as AchievementProgressbarVisualization
            // Sorting by int value means steps may arrive in any order. sortedBy returns a new
            // list and leaves progress.steps untouched. Every step must be a Number.
            val milestones = progress.steps.sortedBy { (it as Number).toInt() }
            // Total span from the first milestone to the last, used as the denominator for
            // every segment width.
            val total = (zm.f_2.t1(milestones) as Number).toInt() - (zm.f_2.l1(milestones) as Number).toInt()
            // One segment lies between each pair of neighbouring milestones. With fewer
            // than two milestones, segmentCount is zero or less, so no segments are built
            // or drawn.
            val segmentCount = milestones.size - 1
            // Each segment's width is proportional to the gap between neighbouring milestones.
            val segmentWidths = buildList(segmentCount) {
                for (index in 0 until segmentCount) {
                    val next = index + 1
                    // Integer division truncates each width, so the segments can sum to
                    // slightly less than segmentsWidth. With milestones 0, 50, 100 and
                    // segmentsWidth 210, each width is 50 * 210 / 100 = 105. If the first
                    // and last milestones are equal, total is zero and this throws.
                    val width = ((milestones[next] as Number).toInt() - (milestones[index] as Number).toInt()) *
                        segmentsWidth / total
                    // Widths are added in milestone order, so index i always pairs with the
                    // segment from milestone i to i + 1.
                    add(v2.e_2(width))
                }
            }
            val composerImpl = composer
            // Every startReplaceableGroup must be matched by endReplaceableGroup in the same
            // nesting order, and each key must stay fixed. Otherwise slots saved by earlier
            // compositions are matched to the wrong content.
            composerImpl.startReplaceableGroup(1938832016)
            val label = progress.additionalText
            // Without a label, the group is still opened and closed empty, so the slots after it
            // keep their positions.
            if (label != null) {
                val colorScheme = e1_2.a
                val labelColor = (composerImpl.consume(colorScheme) as c1_2).d()
                val fontSize = i6.f_2.L0(12)
                val labelModifier = androidx.compose.foundation.layout.d_2.o(modifierCompanion, Float.NaN, barWidth)
                val labelBackground = (composerImpl.consume(colorScheme) as c1_2).f()
                val corner = k0.f_2(50)
                r8_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.a_2.d(
                            labelModifier,
                            labelBackground,
                            k0.g_2(corner, corner, corner, corner),
                        ),
                        6f,
                        0.0f,
                        2,
                    ),
                    labelColor, fontSize, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, null, composerImpl, 3072, 3120, 120816,
                )
            }
            composerImpl.endReplaceableGroup()
            // Reading value during composition subscribes this body, so a change to the state
            // recomposes the bar and the badge.
            val currentValue = second as State<Any?>
            composerImpl.startReplaceableGroup(693286680)
            val rowPolicy = d0.p1_2.a(d0.l_2.a, g1.a_2.j, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val rowHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowConstructor = b2.l_2.b
            val rowContent = androidx.compose.ui.layout.a_2.j(modifierCompanion)
            // Checked once and reused for every node emitted below.
            val hasValidApplier = composerImpl.applier is Applier<*>
            if (!hasValidApplier) {
                ec.b_2.v0()
            }
            composerImpl.startReusableNode()
            // A node is created on first composition only. Later compositions reuse the node
            // already in place.
            if (composerImpl.inserting) {
                composerImpl.createNode(rowConstructor)
            } else {
                composerImpl.useNode()
            }
            ec.b_2.c1(composerImpl, rowPolicy, b2.l_2.f)
            ec.b_2.c1(composerImpl, rowLocals, b2.l_2.e)
            val setRowHash = b2.l_2.i
            // The hash is written on insertion, or when the remembered one differs, so an
            // unchanged node is not updated again.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                e_2.m(rowHash, composerImpl, rowHash, setRowHash)
            }
            e_2.o(composerImpl, rowContent, composerImpl, zero, 2058660585)
            composerImpl.startReplaceableGroup(1938832743)
            var index = 0
            // index advances only at the end of the body, so every path through it must reach that
            // assignment.
            while (index < segmentCount) {
                // currentValue is read again on every pass and at the badge, so each read
                // sees the state's current value.
                val current = (currentValue.value as Number).toInt()
                val next = index + 1
                // With milestones 0, 50, 100 and a current value of 50, the first segment counts
                // as reached and the second does not.
                val reached = current >= (milestones[next] as Number).toInt()
                val segmentModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.n(modifierCompanion, segmentWidths[index].r),
                    1.5f,
                )
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = d0.y_2.a(d0.l_2.c, g1.a_2.m, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val nodeConstructor = b2.l_2.b
                val columnContent = androidx.compose.ui.layout.a_2.j(segmentModifier)
                if (!hasValidApplier) {
                    ec.b_2.v0()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = b2.l_2.f
                ec.b_2.c1(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = b2.l_2.e
                ec.b_2.c1(composerImpl, columnLocals, setLocals)
                val setCompositeHash = b2.l_2.i
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                    e_2.m(columnHash, composerImpl, columnHash, setCompositeHash)
                }
                e_2.o(composerImpl, columnContent, composerImpl, zero, 2058660585)
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 21f),
                    composerImpl,
                )
                val barModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.d_2.e(modifierCompanion, 20f),
                    1.0f,
                )
                val barColor: Color
                // Each colour branch has its own group key, so switching between reached and
                // unreached replaces the group instead of reusing its slots.
                if (reached) {
                    composerImpl.startReplaceableGroup(1013561673)
                    barColor = (composerImpl.consume(e1_2.a) as c1_2).f()
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(1013561787)
                    barColor = m1.t_2.b((composerImpl.consume(e1_2.a) as c1_2).f(), 0.3f)
                    composerImpl.endReplaceableGroup()
                }
                val rectangle = m1.l0_2.a
                val barBackground = androidx.compose.foundation.a_2.d(barModifier, barColor, rectangle)
                composerImpl.startReplaceableGroup(733328855)
                val boxPolicy = d0.r_2.c(g1.a_2.a, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val boxHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxContent = androidx.compose.ui.layout.a_2.j(barBackground)
                if (!hasValidApplier) {
                    ec.b_2.v0()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                ec.b_2.c1(composerImpl, boxPolicy, setMeasurePolicy)
                ec.b_2.c1(composerImpl, boxLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    e_2.m(boxHash, composerImpl, boxHash, setCompositeHash)
                }
                e_2.o(composerImpl, boxContent, composerImpl, zero, 2058660585)
                composerImpl.startReplaceableGroup(1013562005)
                // A reached segment is fully coloured by its background. An unreached one
                // is drawn at 30% alpha and gets a full-colour overlay for the part
                // already covered.
                if (!reached) {
                    // Partially filled segment: share of the way from this milestone to the next.
                    val fraction = ((currentValue.value as Number).toInt() - (milestones[index] as Number).toInt()).toFloat() /
                        ((milestones[next] as Number).toInt() - (milestones[index] as Number).toInt())
                    // With milestones 50 and 100 and a current value of 70, the fraction is 20 /
                    // 50 = 0.4. The subtraction is done in Int and the division in Float, so
                    // nothing is truncated here.
                    d0.r_2.a(
                        androidx.compose.foundation.a_2.d(
                            androidx.compose.foundation.layout.d_2.o(
                                androidx.compose.foundation.layout.d_2.c(
                                    androidx.compose.foundation.layout.d_2.b,
                                    fraction,
                                ),
                                Float.NaN,
                                segmentWidths[index].r,
                            ),
                            (composerImpl.consume(e1_2.a) as c1_2).f(),
                            rectangle,
                        ),
                        composerImpl,
                        0,
                    )
                }
                e_2.p(composerImpl, false, false, true, false)
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(-189775657)
                // The first milestone's number is shown only when showFirstLabel is set.
                // Every other segment is labelled with its starting milestone, and the
                // last milestone appears in the badge instead.
                if (index != 0 || progress.showStartValue) {
                    r8_2.b(
                        (milestones[index] as Number).toInt().toString(), null,
                        (composerImpl.consume(e1_2.a) as c1_2).e(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        1, 0, null, null, composerImpl, 0, 3072, 122874,
                    )
                }
                e_2.p(composerImpl, false, false, true, false)
                composerImpl.endReplaceableGroup()
                index = next
            }
            e_2.p(composerImpl, false, false, true, false)
            composerImpl.endReplaceableGroup()
            val center = g1.a_2.e
            // This group wraps only the choice of the badge's background. It closes before the
            // badge node is emitted.
            composerImpl.startReplaceableGroup(1938835036)
            val badgeSize = androidx.compose.foundation.layout.d_2.j(modifierCompanion, endSpace)
            val badgeBackground: g1.p_2
            // The badge is filled solid once the current value reaches the last milestone.
            // Before that it is a surface-coloured circle with a 1-unit border, overlaid
            // at 30% alpha.
            if ((currentValue.value as Number).toInt() >= (zm.f_2.t1(milestones) as Number).toInt()) {
                composerImpl.startReplaceableGroup(-189775023)
                badgeBackground = androidx.compose.foundation.a_2.d(
                    badgeSize,
                    (composerImpl.consume(e1_2.a) as c1_2).f(),
                    k0.h_2.a,
                )
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(-189774900)
                val colorScheme = e1_2.a
                val surfaceColor = (composerImpl.consume(colorScheme) as c1_2).a()
                val circle = k0.h_2.a
                val filled = androidx.compose.foundation.a_2.d(badgeSize, surfaceColor, circle)
                val borderColor = (composerImpl.consume(colorScheme) as c1_2).f()
                val borderBrush = t0_2(borderColor)
                badgeBackground = androidx.compose.foundation.a_2.d(
                    filled.border(1.dp, borderBrush, circle),
                    m1.t_2.b((composerImpl.consume(colorScheme) as c1_2).f(), 0.3f),
                    circle,
                )
                composerImpl.endReplaceableGroup()
            }
            composerImpl.endReplaceableGroup()
            val badgePadding = androidx.compose.foundation.layout.a_2.n(badgeBackground, 4f)
            val badgeAlignment = g1.a_2.f
            val badgeModifier = androidx.compose.foundation.layout.b_2.a.a(badgePadding, badgeAlignment)
            composerImpl.startReplaceableGroup(733328855)
            val badgePolicy = d0.r_2.c(center, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val badgeHash = composerImpl.compoundKeyHash
            val badgeLocals = composerImpl.currentCompositionLocalMap
            val badgeConstructor = b2.l_2.b
            val badgeContent = androidx.compose.ui.layout.a_2.j(badgeModifier)
            if (!hasValidApplier) {
                ec.b_2.v0()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(badgeConstructor)
            } else {
                composerImpl.useNode()
            }
            ec.b_2.c1(composerImpl, badgePolicy, b2.l_2.f)
            ec.b_2.c1(composerImpl, badgeLocals, b2.l_2.e)
            val setBadgeHash = b2.l_2.i
            if (composerImpl.inserting || composerImpl.rememberedValue() != badgeHash) {
                e_2.m(badgeHash, composerImpl, badgeHash, setBadgeHash)
            }
            e_2.o(composerImpl, badgeContent, composerImpl, zero, 2058660585)
            // Taken from the sorted list, so the badge always shows the largest step, whatever
            // order the steps arrived in.
            val lastMilestone = (zm.f_2.t1(milestones) as Number).toInt().toString()
            val badgeTextColor = (composerImpl.consume(e1_2.a) as c1_2).d()
            i6.f_2.g(
                lastMilestone, i6.f_2.L0(28), null, badgeTextColor, null, null, null, androidx.compose.ui.text.style.TextAlign.Center, 1, null,
                composerImpl, 100663344, 628,
            )
            e_2.p(composerImpl, false, true, false, false)
        }
    }
}
