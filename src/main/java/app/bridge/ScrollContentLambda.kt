/*
 * Acts as a single two-argument function whose job depends on kind. The generic invoke converts
 * its arguments and routes kinds 0 and 1 to the float overload, which starts a scroll coroutine
 * and reports true; every other kind goes to the composer overload. In the composer overload, kind
 * 2 wraps row content in a content-alpha local chosen by flag, and kind 3 lays out a
 * ContentCardList as a column of evenly spaced rows. The private primary constructor holds all
 * state, and the secondary constructors only reorder arguments.
 */
package app.bridge

import app.content.CardLayout
import app.content.ContentCard
import app.content.ContentCardList
import app.theme.AppDimens
import app.util3.AppHelpers
import app.util4.ArticleItemKt
import assembly.LayoutSteps
import checks.ComposeChecks
import composeutil.ComposeUtils
import coroutines.SharedStatics
import coroutines.TaskScope
import app.logs.UiHelpers
import layouts.Arrangements
import layouts.ColumnPolicies
import layouts.RowContentScope
import layouts.RowPolicies
import material.AlphaLevels
import material.AlphaLocals
import material.ProvidedContentLambda
import modifiers.Alignments
import modifiers.UiModifier
import modifiers.UiModifierCompanion
import node.NodeSetters
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.NodeApplier
import scrolling.ScrollTargetLambda
import scrolling.ScrollableTarget
import kotlin.jvm.internal.Lambda

/**
 * One function object whose behaviour is picked by kind. Kinds 0 and 1 take two floats and launch
 * a scroll. Kinds 2 and 3 take a composer and a changed mask and emit UI (the achievement progress
 * bar's kind moved to `ComposerUtils.drawAchievementProgress`). scope
 * and state are cast per kind, so pairing a kind with the wrong argument types fails with
 * ClassCastException.
 */
class ScrollContentLambda private constructor(
    val kind: Int,
    val scope: Any?,
    val state: Any?,
    val flag: Boolean
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(scope: Any?, state: UiModifier, flag: Boolean, kind: Int) : this(kind, scope, state, flag)

    /**
     * This is the only constructor that fixes the kind, always to 0, so the scope must be a
     * TaskScope and the state a ScrollState.
     */
    constructor(scope: TaskScope, flag: Boolean, state: ScrollState) : this(0, scope, state, flag)

    constructor(flag: Boolean, scope: Any?, state: Any?, kind: Int) : this(kind, scope, state, flag)

    /**
     * Launches the work without waiting for it and returns true at once, whatever the scroll later
     * does.
     */
    operator fun invoke(x: Float, y: Float): Boolean {
        when (this.kind) {
            0 -> {
                // ScrollByLambda receives y before x; keep that order if the argument list
                // changes.
                UiHelpers.launchCoroutineWithStart(scope as TaskScope, null, 0, ScrollByLambda(flag, state as ScrollState, y, x, null), 3)
                return true
            }
            else -> {
                // flag picks the axis. With x = 3 and y = 12, the target is scrolled by 12 when
                // flag is true and by 3 when flag is false.
                val delta = if (this.flag) y else x
                UiHelpers.launchCoroutineWithStart(scope as TaskScope, null, 0, ScrollTargetLambda(state as ScrollableTarget, delta, null), 3)
                return true
            }
        }
    }

    /**
     * Emits nothing for kinds other than 2 and 3, since the when has no else branch.
     */
    operator fun invoke(composer: ComposeContext, changed: Int) {
        when (this.kind) {
            2 -> {
                // When the changed value masked with 0xb equals 2 and the composer is skipping,
                // the previous output is kept and the whole group is skipped.
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as ComposeContextImpl
                    if (skippingComposer.isSkipping()) {
                        skippingComposer.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl: ComposeContextImpl
                val alpha: Float
                // Each alpha choice sits in its own replaceable group with a distinct key, so
                // flipping flag swaps the group instead of reusing the other branch's slots. The
                // group is closed before the alpha is provided.
                if (this.flag) {
                    composerImpl = composer as ComposeContextImpl
                    composerImpl.startReplaceableGroup(-1945695304)
                    alpha = AlphaLevels.primaryAlpha(composerImpl)
                } else {
                    composerImpl = composer as ComposeContextImpl
                    composerImpl.startReplaceableGroup(-1945695281)
                    alpha = AlphaLevels.secondaryAlpha(composerImpl)
                }
                composerImpl.end(false)
                // The chosen alpha becomes the content alpha seen by the lambda built from scope
                // and state, which must be a three-argument function and a RowContentScope.
                SharedStatics.provideLocal(
                    AlphaLocals.contentAlpha.provides(alpha),
                    ComposeUtils.composableLambda(composer, -1705995688, ProvidedContentLambda(1, scope as Function3<*, *, *, *>, state as RowContentScope)),
                    composer,
                    48
                )
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as ComposeContextImpl
                    if (skippingComposer.isSkipping()) {
                        skippingComposer.skipToGroupEnd()
                        return
                    }
                }
                val cardList = scope as ContentCardList
                val columnCount = cardList.columnCount
                val spacing = AppDimens.spacing
                // Every card in the grid gets this one width, derived from the column count and
                // the shared spacing.
                val itemWidth = AppHelpers.calculateItemWidth(true, columnCount, spacing, composer, 8)
                val modifier = state as UiModifier
                val columnArrangement = Arrangements.spacedBy(spacing)
                val composerImpl = composer as ComposeContextImpl
                // Column holding one row per chunk of columnCount cards
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicies.measurePolicy(columnArrangement, Alignments.startHorizontal, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentLocalMap()
                val columnFactory = NodeSetters.nodeFactory
                val columnContent = androidx.compose.ui.layout.a_2.j(modifier)
                // Checked once and reused for every row. When the applier is not a NodeApplier,
                // invalidApplier is called and a NullPointerException is thrown before any node
                // starts.
                val hasApplier = composerImpl.applier is NodeApplier
                if (!hasApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                // A fresh node is created while inserting; on recomposition the existing node is
                // reused and only the setters below run.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(columnFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeChecks.updateNode(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
                ComposeChecks.updateNode(composerImpl, columnLocals, NodeSetters.setLocalMap)
                val columnSetKeyHash = NodeSetters.setKeyHash
                // The key hash is written only on insert or when the remembered value differs, so
                // recompositions with an unchanged hash skip that update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    LayoutSteps.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, columnSetKeyHash)
                }
                LayoutSteps.materialize(composerImpl, columnContent, composerImpl, 0, 2058660585)
                // chunked needs a positive columnCount. With 7 cards and columnCount 3, the rows
                // hold 3, 3 and 1 cards, so the last row may be shorter.
                val rows = (cardList.cards as Iterable<*>).chunked(columnCount)
                composerImpl.startReplaceableGroup(-382880305)
                for (row in rows) {
                    val rowArrangement = Arrangements.spacedBy(AppDimens.spacing)
                    composerImpl.startReplaceableGroup(693286680)
                    // Rows use the empty modifier and the same spacing as the column, which gives
                    // equal gaps in both directions.
                    val rowModifier = UiModifierCompanion.instance
                    val rowPolicy = RowPolicies.measurePolicy(rowArrangement, Alignments.topVertical, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentLocalMap()
                    val rowFactory = NodeSetters.nodeFactory
                    val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                    if (!hasApplier) {
                        ComposeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(rowFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeChecks.updateNode(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                    ComposeChecks.updateNode(composerImpl, rowLocals, NodeSetters.setLocalMap)
                    val rowSetKeyHash = NodeSetters.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        LayoutSteps.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                    }
                    LayoutSteps.materialize(composerImpl, rowContent, composerImpl, 0, 2058660585)
                    composerImpl.startReplaceableGroup(524247574)
                    for (card in row) {
                        val contentCard = card as ContentCard
                        // The renderer is chosen per card: flag takes priority, then the ROUND
                        // layout, then the item renderer that also takes showSubtitle and the
                        // layout. Each choice sits in its own keyed group, so a change of branch
                        // replaces the card.
                        if (this.flag) {
                            composerImpl.startReplaceableGroup(-1160451014)
                            UiHelpers.renderContentCardItem(null, contentCard, itemWidth, composerImpl, 0, 1)
                            composerImpl.end(false)
                            continue
                        }
                        if (cardList.cardLayout == CardLayout.ROUND) {
                            composerImpl.startReplaceableGroup(-1160450729)
                            UiHelpers.renderContentCard(null, contentCard, itemWidth, composerImpl, 0, 1)
                            composerImpl.end(false)
                            continue
                        }
                        composerImpl.startReplaceableGroup(-1160450502)
                        ArticleItemKt.renderItemWithFlag(null, contentCard, itemWidth, cardList.showSubtitle, cardList.cardLayout, composerImpl, 0, 1)
                        composerImpl.end(false)
                    }
                    // Closes the row node and its groups in reverse order of opening; the matching
                    // close for the column follows the loop.
                    LayoutSteps.endNodeGroups(composerImpl, false, false, true, false)
                    composerImpl.end(false)
                }
                LayoutSteps.endNodeGroups(composerImpl, false, false, true, false)
                composerImpl.end(false)
            }
        }
    }

    /**
     * Numbers are converted before dispatch, so any Number works for the floats and for the
     * changed mask. Kinds 0 and 1 return a Boolean and all others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> return invoke((p1 as Number).toFloat(), (p2 as Number).toFloat())
            1 -> return invoke((p1 as Number).toFloat(), (p2 as Number).toFloat())
            2 -> {
                invoke(p1 as ComposeContext, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                invoke(p1 as ComposeContext, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                invoke(p1 as ComposeContext, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
