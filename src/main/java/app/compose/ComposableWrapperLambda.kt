/*
 * Captures the arguments of one of six composable calls so they can run later as a (Composer, Int)
 * -> Unit. The primary constructor takes kind directly. The secondary constructor fixes kind to 2
 * and routes its typed arguments into the generic owner, state, value and content slots.
 * renderContent casts the slots back to the types the chosen callee needs. It passes the captured
 * flags with bit 0 set through interleaveBits and hands changedBits on unchanged.
 */
package app.compose

import animation.FiniteAnimationSpec
import animation.Transition
import animation.VisibleState
import app.article4.Article
import app.deeplink.ButtonComposables
import filters.StoreFilterType
import foundation.ScrollArea
import graphics.ImageSource
import state.Image
import layout.Alignment
import layout.Modifier
import pages.ContentPageFragment
import runtime.Composer
import runtime.ValueHolder
import scaling.ContentScaling
import app.bridge.ScrollSpec
import shop.PageContent

// Renders one of several composables, chosen by kind, with the captured arguments.
class ComposableWrapperLambda(
    private val owner: Any?,
    private val modifier: Modifier,
    private val state: Any?,
    private val value: Any?,
    private val content: Any?,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Builds the scroll-container variant. Each argument keeps its slot name, so the kind 2 branch
     * reads them back in the same roles.
     */
    constructor(
        owner: VisibleState,
        state: ValueHolder,
        value: ScrollArea,
        modifier: Modifier,
        content: (Any?, Composer, Int) -> Unit,
        flags: Int,
        changedBits: Int
    ) : this(owner, modifier, state, value, content, flags, changedBits, 2)

    /**
     * Kinds 0 to 4 each have a branch and every other kind reaches renderPage. The changed
     * argument is not used, so the captured flags decide what the callee sees.
     */
    fun renderContent(composer: Composer, changed: Int) {
        val changedFlags = flags
        when (kind) {
            // This is the only branch that passes owner without a cast. state must be a spec and
            // value a String.
            0 -> StoreFilterType.filterEditor(
                owner, modifier, state as FiniteAnimationSpec<Any?>, value as String,
                content as (Any?, Composer, Int) -> Unit,
                composer, ButtonComposables.interleaveBits(changedFlags or 1), changedBits
            )

            // Unlike kind 0, owner must be a Transition and value a function rather than a String.
            1 -> StoreFilterType.filterEditorFocused(
                owner as Transition,
                modifier, state as FiniteAnimationSpec<Any?>,
                value as (Any?) -> Any?,
                content as (Any?, Composer, Int) -> Unit,
                composer, ButtonComposables.interleaveBits(changedFlags or 1), changedBits
            )

            // The slots are read back in a different order from how they are stored: owner, state,
            // value, then modifier.
            2 -> ScrollSpec.scrollContainer(
                owner as VisibleState,
                state as ValueHolder, value as ScrollArea, modifier,
                content as (Any?, Composer, Int) -> Unit,
                composer, ButtonComposables.interleaveBits(changedFlags or 1), changedBits
            )

            // Here owner, state, value and content must all be single-argument functions.
            3 -> Image.imageOverlay(
                owner as (Any?) -> Any?, modifier, state as (Any?) -> Any?, value as (Any?) -> Any?,
                content as (Any?) -> Any?,
                composer, ButtonComposables.interleaveBits(changedFlags or 1), changedBits
            )

            // value must be a (Composer, Int) -> Unit and state a no-argument function.
            4 -> ButtonComposables.renderSectionContent(
                owner as Article, modifier, state as () -> Any?,
                value as (Composer, Int) -> Unit,
                content as (Any?) -> Any?,
                composer, ButtonComposables.interleaveBits(changedFlags or 1), changedBits
            )

            else -> ContentPageFragment.renderPage(
                owner as PageContent, modifier, state as ImageSource, value as Alignment,
                content as ContentScaling,
                composer, ButtonComposables.interleaveBits(changedFlags or 1), changedBits
            )
        }
    }

    /**
     * Forwards both arguments to renderContent.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }
}
