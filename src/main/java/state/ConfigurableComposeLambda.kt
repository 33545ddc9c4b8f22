/*
 * Captures the arguments of one of two composables so Compose can call it again as a (Composer,
 * Int) function. The secondary constructors fix kind and pack the kind-specific values into the
 * shared fields firstExtra and secondExtra. invoke reads kind and casts those fields back to the
 * types that constructor stored.
 */
package state

import g1.Modifier
import la.ComposeLambdaSupport
import app.article4.Article
import u0.Composer
import u9.ButtonComposables

// Composable callback that re-invokes the article quantity control (kind 0) or a labeled action (kind 1)
class ConfigurableComposeLambda private constructor(val kind : Int, val subject : Any, val flagA : Boolean, val flagB : Boolean, val flags : Int, val onAction : () -> Unit, val firstExtra : Any?, val secondExtra : Any, val changedFlags: Int, val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    /**
     * Kind 0 stores rB in firstExtra and rC in secondExtra, matching the casts in invoke.
     */
    constructor(article: Article, flags: Int, flagA: Boolean, flagB: Boolean, onAction: Function0<Unit>, rB: () -> Unit, rC: (Any?) -> Unit, changedFlags: Int, defaultFlags: Int) : this(0, article, flagA, flagB, flags, onAction, rB, rC, changedFlags, defaultFlags)

    /**
     * Kind 1 stores contenDesc in firstExtra and text in secondExtra; swapping them here would
     * swap them in labeledAction.
     */
    constructor(modifier: Modifier, flagA: Boolean, flagB: Boolean, flags: Int, contenDesc: String, text: String, onAction: Function0<Unit>, changedFlags: Int, defaultFlags: Int) : this(1, modifier, flagA, flagB, flags, onAction, contenDesc, text, changedFlags, defaultFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {  
                // changedFlags is forwarded with bit 0 set, e.g. 4 becomes 5. The changed argument
                // of invoke is not used.
                ArticleQuantityControl.showArticleQuantityControl(subject as Article , flags, flagA, flagB, onAction, firstExtra as () -> Unit, secondExtra as (Any?) -> Unit, composer, ButtonComposables.updateChangedFlags(this.changedFlags or 1), defaultFlags)
            }
            else -> {  
                ComposeLambdaSupport.labeledAction(subject as Modifier , flagA, flagB, flags, firstExtra as String, secondExtra as String, onAction, composer, ButtonComposables.updateChangedFlags(this.changedFlags or 1), defaultFlags)
            }
        }
    }
}
