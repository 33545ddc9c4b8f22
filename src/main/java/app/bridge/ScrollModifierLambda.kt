/*
 * Builds the modifier chain for a scroll container during composition. It remembers an overscroll
 * handler and a composition coroutine scope. It then joins, in this order, scroll semantics,
 * clipping along the scroll axis, the overscroll effect, scrollable gesture handling and a
 * scrolling layout element. Every replaceable group opened here is closed before the result is
 * returned.
 */
package app.bridge

import androidx.compose.foundation.ScrollingLayoutElement
import assembly.LayoutSteps
import composeutil.ComposeUtils
import gestures.FlingSpec
import gestures.ScrollOrientation
import modifiers.UiModifierCompanion
import platform.UiLocals
import runtime.ComposeContextImpl
import runtime.ComposerCompanion
import runtime.Effects
import runtime.ScopeCanceller
import semantics.SemanticsModifiers
import units.Direction
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

class ScrollModifierLambda(
    val scrollState: ScrollState,
    val flingBehavior: FlingSpec?,
    val isVertical: Boolean,
    val reverseScrolling: Boolean,
    val enabled: Boolean
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposeContextImpl
        composerImpl.startReplaceableGroup(1478351300)
        val overscroll = ComposeUtils.rememberOverscrollHandler(composerImpl)
        composerImpl.startReplaceableGroup(773894976)
        composerImpl.startReplaceableGroup(-492369756)
        // The coroutine scope is created only on first composition, when the slot still holds the
        // empty sentinel; afterwards the remembered scope is reused. The semantics lambda receives
        // this scope.
        val remembered = composerImpl.rememberedValue()
        val canceller = if (remembered === ComposerCompanion.empty) {
            LayoutSteps.rememberScope(Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl), composerImpl)
        } else {
            remembered
        }
        composerImpl.end(false)
        val coroutineScope = (canceller as ScopeCanceller).coroutineScope
        composerImpl.end(false)
        val emptyModifier = UiModifierCompanion.instance
        val semanticsModifier = SemanticsModifiers.semantics(emptyModifier, false, ScrollSemanticsLambda(reverseScrolling, isVertical, enabled, scrollState, coroutineScope))
        val vertical = ScrollOrientation.Vertical
        val orientation = if (isVertical) {
            vertical
        } else {
            ScrollOrientation.Horizontal
        }
        val layoutDirection = composerImpl.consume(UiLocals.layoutDirection) as Direction?
        // Horizontal scrolling in a right-to-left layout keeps the given direction; everything else is flipped.
        val reverseDirection = if (layoutDirection == Direction.Rtl && orientation != vertical) reverseScrolling else !reverseScrolling
        val interactionSource = scrollState.interactionSource
        val scrollableModifier = androidx.compose.foundation.gestures.a_2.c(emptyModifier, scrollState, orientation, overscroll, enabled, reverseDirection, flingBehavior, interactionSource)
        // The layout element takes the raw reverseScrolling value, not the gesture direction
        // computed above.
        val element = ScrollingLayoutElement(scrollState, reverseScrolling, isVertical)
        val result = ScrollClipping.clip(semanticsModifier, orientation).then(overscroll.effectModifier()).then(scrollableModifier).then(element)
        composerImpl.end(false)
        return result
    }
}
