/*
 * Renders one of four Compose bodies chosen by kind, and reads its four untyped fields as
 * different types in each body. Kind 0 fades caller content in step with a state transition, and
 * kind 1 delegates to a text-action view. Kind 2 builds a service card with an icon and texts, and
 * any other kind builds the select-service banner row. invoke forwards to render. Each body first
 * checks whether it may skip, then opens composer groups and layout nodes that it must close,
 * innermost first, before returning.
 */
package app.compose

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement

import a3.Checks
import b2.NodeUpdaters
import app.logs.ServiceTexts
import app.ui.compose.Arrangements
import app.ui.compose.BoxPolicies
import app.ui.compose.ColumnPolicies
import app.ui.compose.RowPolicies
import app.executor.ComposeSupport
import g1.Alignments
import g1.ModifierCompanion
import app.semantics.SemanticsModifiers
import i6.ComposeKit
import k0.RoundedShape
import la.BannerViews
import m1.ColorValues
import m1.Shapes
import m1.SolidBrush
import app.content.ServiceEntry
import datastore.flow.IconButtonSupport
import app.typography.StringResourceHelper
import app.content3.OpenDestinationAction
import app.content3.SemanticsBlock
import app.article4.ServiceDestination
import u0.Applier
import u0.Composer
import u0.ComposerImpl
import u0.EmptySlot
import y.AnimationTimingSpec
import y.Converters
import y.StateTransition
import y.TransitionAnimations
import app.theme.AppTheme
import app.theme.Dimens

import java.util.Locale

import android.content.Context

import kotlin.jvm.internal.Lambda

/**
 * Holds the arguments for one body, and kind decides which casts render applies to them. A kind
 * whose expected types don't match the stored fields makes the cast throw when render runs.
 */
class BannerContentLambda(
    val state: Any?,
    val payload: Any?,
    val value: Any?,
    val callback: Any?,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    fun render(host: Composer, changed: Int) {
        // distance (0) is passed below as the trailing flags argument of nested calls, and parser
        // (1.0) is the fully visible alpha used in kind 0.
        val distance = 0
        val parser = 1.0f
        val builder = ModifierCompanion.INSTANCE

        when (kind) {
            0 -> {
                // Skipping is possible only when changed masked with 0xb equals 2 and the composer
                // reports it is skipping. For example, changed 2 or 6 gives 2 and may skip, while
                // changed 3 gives 3 and always renders.
                if ((changed and 0xb) == 2) {
                    val impl = host as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Fades the content in or out depending on whether it matches the transition state
                val transition = state as StateTransition<*>
                // TransitionSpecLambda wraps the caller's timing spec. It is invoked below with
                // the current segment to produce the spec for the float animation.
                val specLambda = TransitionSpecLambda(payload as AnimationTimingSpec, 1)
                val composer = host as ComposerImpl
                composer.startReplaceableGroup(-1338768149)
                val converter = Converters.floatConverter
                composer.startReplaceableGroup(-142660079)
                val current = transition.currentState()
                composer.startReplaceableGroup(-438678252)
                // Alpha starts at 1 only when value is the transition's current state. For
                // example, current == value with target != value animates 1.0 to 0.0, a fade-out,
                // and the reverse animates 0.0 to 1.0.
                val initial = if (current == value) 1.0f else 0.0f
                composer.endGroup(false)
                val target = transition.targetState.value
                composer.startReplaceableGroup(-438678252)
                // Uses the same equality test as the start alpha, so a value equal to both current
                // and target gives 1.0 to 1.0 and no visible change.
                val targetAlpha = if (target != value) 0.0f else parser
                composer.endGroup(false)
                val animation = TransitionAnimations.createAnimation(
                    transition,
                    initial,
                    targetAlpha,
                    specLambda.invoke(transition.segment(), composer, distance) as AnimationTimingSpec,
                    converter,
                    composer,
                )
                composer.endGroup(false)
                composer.endGroup(false)
                composer.startReplaceableGroup(-928915735)
                // A new AlphaLayerLambda is built only when the animation object changed or the
                // slot is still empty on first composition. Otherwise the remembered block keeps
                // its identity across recompositions.
                val animationChanged = composer.changed(animation)
                var layerBlock = composer.rememberedValue()
                if (animationChanged || layerBlock === EmptySlot.INSTANCE) {
                    layerBlock = AlphaLayerLambda(animation, 0)
                    composer.updateRememberedValue(layerBlock)
                }
                val layer = layerBlock as Function1<*, *>
                composer.endGroup(false)
                val layered = androidx.compose.ui.graphics.a_2.l(builder, layer)
                val content = callback as Function3<Any?, Any?, Any?, Any?>
                // A box aligned top-start hosts the faded content. Its node is created while the
                // composer is inserting and reused on later passes.
                composer.startReplaceableGroup(733328855)
                val policy = BoxPolicies.rememberBoxPolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val factory = NodeUpdaters.nodeFactory
                val materializer = androidx.compose.ui.layout.a_2.j(layered)
                // Node work expects an Applier-typed applier, and ComposeSupport.invalidApplier is
                // called before anything else when it isn't one.
                if (composer.applier !is Applier<*>) {
                    ComposeSupport.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeSupport.applyUpdate(composer, policy, NodeUpdaters.setPolicy)
                ComposeSupport.applyUpdate(composer, locals, NodeUpdaters.setLocals)
                val setKeyHash = NodeUpdaters.setKeyHash
                // The composite key hash is written to the node on first insertion, or when the
                // remembered value differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeGroupSupport.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeGroupSupport.startMaterializedContent(composer, materializer, composer, distance, 2058660585)
                // The caller's content receives value, so one content lambda can render whichever
                // state it is given.
                content.invoke(value, composer, distance)
                // Runs after the content so the content's nodes are emitted inside the box before
                // its groups close.
                NodeGroupSupport.endNodeGroups(composer, false, true, false, false)
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val impl = host as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Each cast throws unless the fields hold two strings, a one-argument function and
                // a no-argument function, in that order.
                ComposeKit.textActionContent(
                    state as String,
                    payload as String,
                    value as Function1<*, *>,
                    callback as Function0<*>,
                    host,
                    0,
                )
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val impl = host as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Card with an icon and the service texts; clickable when the entry has a destination
                val centerVertically = Alignments.centerVertically
                val composer = host as ComposerImpl
                composer.startReplaceableGroup(-1109253224)
                val filled = androidx.compose.foundation.layout.d_2.c(builder, 1.0f)
                val spacing = Dimens.horizontalSpacing
                val padded = androidx.compose.foundation.layout.a_2.n(filled, spacing)
                val background = ColorValues.background
                val shape = state as RoundedShape
                // state supplies the shape, which is shared by the background here and by the
                // optional outline below so both follow the same corners.
                var card = androidx.compose.ui.draw.a_2.c(androidx.compose.foundation.a_2.d(padded, background, shape), shape)
                val entry = payload as ServiceEntry
                val destination = entry.destination()
                val context = value as Context
                // OpenDestinationAction captures the destination and context at this composition.
                // A null destination leaves the modifier chain unchanged.
                if (destination != null) {
                    card = androidx.compose.foundation.a_2.i(card, OpenDestinationAction(destination, context, 1))
                }
                composer.startReplaceableGroup(-1109253198)
                // The outline is appended after any click modifier and only when the theme's
                // outlined option is on. Its width of 1 and its accent brush are fixed here.
                if (AppTheme.options(composer).outlined) {
                    val outline = AppTheme.colors(composer).accent
                    val brush = SolidBrush(outline)
                    card = card.then(BorderModifierNodeElement(1, brush, shape))
                }
                composer.endGroup(false)
                // Closes the two replaceable groups opened for the card modifier, inner group
                // first.
                composer.endGroup(false)
                val content = androidx.compose.foundation.layout.a_2.o(card, spacing, Dimens.verticalSpacing)
                // callback carries the locale handed to both text calls below.
                val locale = callback as Locale
                composer.startReplaceableGroup(693286680)
                // The row starts at the start edge and centres its children vertically.
                // validApplier is computed once here and reused for the nested column's check.
                val rowPolicy = RowPolicies.rememberRowPolicy(Arrangements.start, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val factory = NodeUpdaters.nodeFactory
                val rowMaterializer = androidx.compose.ui.layout.a_2.j(content)
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    ComposeSupport.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeUpdaters.setPolicy
                ComposeSupport.applyUpdate(composer, rowPolicy, setPolicy)
                val setLocals = NodeUpdaters.setLocals
                ComposeSupport.applyUpdate(composer, rowLocals, setLocals)
                val setKeyHash = NodeUpdaters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    NodeGroupSupport.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                NodeGroupSupport.startMaterializedContent(composer, rowMaterializer, composer, distance, 2058660585)
                val iconModifier = androidx.compose.foundation.layout.d_2.j(builder, 32)
                val painter = ComposeKit.painterResource(2131231009, composer)
                // The icon's colour is the theme accent, read through the current composer.
                IconButtonSupport.icon(440, 0, AppTheme.colors(composer).accent, composer, iconModifier, painter, null)
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.n(builder, spacing), composer)
                composer.startReplaceableGroup(-483455358)
                // The column stacks from the top and aligns to the start. It reuses the factory
                // and updaters fetched for the row rather than reading them again.
                val columnPolicy = ColumnPolicies.rememberColumnPolicy(Arrangements.top, Alignments.start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnMaterializer = androidx.compose.ui.layout.a_2.j(builder)
                if (!validApplier) {
                    ComposeSupport.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeSupport.applyUpdate(composer, columnPolicy, setPolicy)
                ComposeSupport.applyUpdate(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    NodeGroupSupport.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                NodeGroupSupport.startMaterializedContent(composer, columnMaterializer, composer, distance, 2058660585)
                val creator = ServiceDestination.CREATOR
                // Title and body render from the same entry, context and locale, with title
                // emitted first.
                ServiceTexts.title(entry, context, locale, composer, 576)
                ServiceTexts.body(entry, context, locale, composer, 576)
                // The first call closes the column and the second closes the row. Dropping or
                // swapping one would leave the composer's groups unbalanced.
                NodeGroupSupport.endNodeGroups(composer, false, true, false, false)
                NodeGroupSupport.endNodeGroups(composer, false, true, false, false)
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = host as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Row holding the weighted select-service banner
                val background = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.d(builder, ColorValues.background, Shapes.rectangle),
                    1,
                )
                // state and value are only passed to Checks.verify. payload is the no-argument
                // function handed to the banner.
                Checks.verify(state)
                val title = payload as Function0<*>
                Checks.verify(value)
                val composer = host as ComposerImpl
                composer.startReplaceableGroup(693286680)
                val policy = RowPolicies.rememberRowPolicy(Arrangements.start, Alignments.top, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val factory = NodeUpdaters.nodeFactory
                val materializer = androidx.compose.ui.layout.a_2.j(background)
                if (composer.applier !is Applier<*>) {
                    ComposeSupport.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeSupport.applyUpdate(composer, policy, NodeUpdaters.setPolicy)
                ComposeSupport.applyUpdate(composer, locals, NodeUpdaters.setLocals)
                val setKeyHash = NodeUpdaters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeGroupSupport.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeGroupSupport.startMaterializedContent(composer, materializer, composer, distance, 2058660585)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
                }
                // A weight of 1.0 with the fill flag true lets the banner take the row's remaining
                // width. coerceAtMost keeps the weight within Float.MAX_VALUE.
                val weighted = SemanticsModifiers.semantics(
                    LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                    false,
                    SemanticsBlock(null, 2),
                )
                // Each string lookup runs inside its own replaceable group, with the caption read
                // before the heading.
                composer.startReplaceableGroup(1652991654)
                val caption = StringResourceHelper.stringResource(at.penny.app.R.string.Service_Banner_SelectServiceCaption, composer)
                composer.endGroup(false)
                composer.startReplaceableGroup(1652991763)
                val heading = StringResourceHelper.stringResource(at.penny.app.R.string.Service_Banner_SelectServiceTitle, composer)
                composer.endGroup(false)
                BannerViews.serviceBanner(weighted, true, false, 2131231132, caption, heading, title, composer, 48, 0)
                // An empty group is opened and closed. The endGroup calls after it then close,
                // innermost first, the groups and node opened above for the row.
                composer.startReplaceableGroup(-1507511661)
                composer.endGroup(false)
                composer.endGroup(false)
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
            }
        }
    }

    /**
     * Function2 entry point that forwards the composer and change bits to render. This lets the
     * instance be passed wherever a two-argument composable body is expected.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
