/*
 * Captures the arguments of one of two composable calls so they can be replayed later as a
 * function of a composer and a flag value. Each constructor fixes type and stores its arguments in
 * shared untyped fields, whose meaning depends on type. render casts the fields back to the types
 * that constructor took and forwards them, with the stored change flags, to the matching
 * composable. invoke is the entry point and unpacks its two arguments for render.
 */
package app.compose

import articles.ArticleComposables
import flags.ChangedFlags
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import app.article4.Article
import runtime.Composer
import transition.TransitionComposables
import state.Modifier

// [type] 0 renders a transition, any other value renders an article.
class RenderLambda : Function2<Any?, Any?, Any?> {
    @JvmField
    val type: Int

    @JvmField
    val subject: Any

    @JvmField
    val modifier: Modifier

    @JvmField
    val enabled: Boolean

    /**
     * Holds a Function0 for articles and a TransitionSpec for transitions. The casts in render
     * hold only because type always matches the constructor used.
     */
    @JvmField
    val state: Any

    @JvmField
    val extra: Any

    @JvmField
    val content: Function<*>

    @JvmField
    val changed: Int

    @JvmField
    val defaultFlags: Int

    /**
     * Sets type to 1, so render takes the article branch.
     */
    constructor(
        subject: Article,
        modifier: Modifier,
        enabled: Boolean,
        state: Function0<Unit>,
        extra: Function2<Any?, Any?, Unit>,
        content: Function1<Any?, Unit>,
        changed: Int,
        defaultFlags: Int,
    ) {
        this.type = 1
        this.subject = subject
        this.modifier = modifier
        this.enabled = enabled
        this.state = state
        this.extra = extra
        this.content = content
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    /**
     * Sets type to 0, so render takes the transition branch. Note that enabled and modifier come
     * first here, unlike the article constructor.
     */
    constructor(
        enabled: Boolean,
        modifier: Modifier,
        subject: TransitionState,
        state: TransitionSpec,
        extra: String,
        content: Function3<Any?, Any?, Any?, Unit>,
        changed: Int,
        defaultFlags: Int,
    ) {
        this.type = 0
        this.enabled = enabled
        this.modifier = modifier
        this.subject = subject
        this.state = state
        this.extra = extra
        this.content = content
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer, flags: Int) {
        // Both branches pass changed with its lowest bit set before ChangedFlags.update. For
        // example, changed = 4 becomes 5.
        when (type) {
            0 -> TransitionComposables.transitionContent(
                enabled,
                modifier,
                subject as TransitionState,
                state as TransitionSpec,
                extra as String,
                content as Function3<Any?, Any?, Any?, Unit>,
                composer,
                ChangedFlags.update(changed or 1),
                defaultFlags,
            )
            else -> ArticleComposables.articleRow(
                subject as Article,
                modifier,
                enabled,
                state as Function0<Unit>,
                extra as Function2<Any?, Any?, Unit>,
                content as Function1<Any?, Unit>,
                composer,
                ChangedFlags.update(changed or 1),
                defaultFlags,
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer and p2 any Number, or a ClassCastException is thrown. A Long or
        // Double is narrowed by toInt.
        render(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
