/*
 * Packs the arguments of one of two composable calls into a (Composer, Int) -> Unit that can be
 * run later. Each constructor stores its arguments in shared, loosely typed fields and sets kind.
 * renderContent casts those fields back and dispatches: kind 0 goes to the carousel renderer, and
 * any other kind goes to the quantity stepper. What target, content, onDismiss and block hold
 * therefore depends on which constructor ran.
 */
package app.compose

import animation.Transition
import app.article4.Article
import app.deeplink.ButtonComposables
import carousel.ItemCarousel
import layout.Modifier
import runtime.Composer
import state.ArticleQuantityControl

// Renders one of two composables, chosen by kind, with the captured arguments.
class ComposableContentLambda : (Composer, Int) -> Unit {
    /**
     * Set to 1 by the Article constructor and 0 by the Transition constructor. renderContent picks
     * the callee from it alone.
     */
    private val kind: Int
    private val modifier: Modifier
    private val onValueChange: (Any?) -> Any?
    private val flags: Int
    /**
     * Holds the Article for kind 1 or the Transition for kind 0. The casts in renderContent rely
     * on kind matching the constructor that filled this field and the three below.
     */
    private val target: Any?
    private val content: Any?
    private val onDismiss: Any?
    private val block: Any?

    constructor(
        modifier: Modifier,
        article: Article,
        onClick: () -> Unit,
        onValueChange: (Any?) -> Any?,
        onDismiss: () -> Unit,
        onRetry: () -> Unit,
        flags: Int
    ) {
        // content gets onClick, onDismiss gets onDismiss and block gets onRetry, which is the
        // order the stepper call reads them back in.
        kind = 1
        this.modifier = modifier
        this.target = article
        this.content = onClick
        this.onValueChange = onValueChange
        this.onDismiss = onDismiss
        this.block = onRetry
        this.flags = flags
    }

    constructor(
        state: Transition,
        onValueChange: (Any?) -> Any?,
        modifier: Modifier,
        transition: TransitionState,
        spec: TransitionSpec,
        block: (Any?, Composer, Int) -> Unit,
        flags: Int
    ) {
        // In this variant, content holds the TransitionState, onDismiss the TransitionSpec and
        // block the item content lambda.
        kind = 0
        this.target = state
        this.onValueChange = onValueChange
        this.modifier = modifier
        this.content = transition
        this.onDismiss = spec
        this.block = block
        this.flags = flags
    }

    fun renderContent(composer: Composer, changed: Int) {
        // The changed argument is ignored. The callee gets the captured flags with bit 0 set,
        // passed through interleaveBits; for example, flags 6 becomes 7 before that call.
        val changedFlags = flags
        when (kind) {
            0 -> ItemCarousel.renderCarousel(
                target as Transition,
                onValueChange,
                modifier,
                content as TransitionState,
                onDismiss as TransitionSpec,
                block as (Any?, Composer, Int) -> Unit,
                composer,
                ButtonComposables.interleaveBits(changedFlags or 1)
            )

            else -> ArticleQuantityControl.quantityStepper(
                modifier,
                target as Article,
                content as () -> Unit,
                onValueChange as (Any?) -> Unit,
                onDismiss as () -> Unit,
                block as () -> Unit,
                composer,
                ButtonComposables.interleaveBits(changedFlags or 1)
            )
        }
    }

    /**
     * Forwards both arguments to renderContent unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }
}
