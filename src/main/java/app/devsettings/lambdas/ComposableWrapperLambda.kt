/*
 * One lambda class serves three targets, chosen by kind. Kind 0 casts content to n0.r1_2 and calls
 * ec.b_2.t, kind 1 casts it to Function1 and calls ud.d_2.p, and any other kind casts it to tj.b_2
 * and calls li.u_2.a.
 */
package app.devsettings.lambdas

import kotlin.jvm.internal.Lambda
import u0.n_2

class ComposableWrapperLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val content: Any?,
    private val changed: Int
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {
    /**
     * Fixes kind to 1, so this function always goes to ud.d_2.p.
     */
    constructor(changed: Int, function: Function1<*, *>, flag: Boolean) : this(1, flag, function, changed)
    /**
     * The caller picks kind, and content must match the type that kind casts to, or renderContent
     * throws ClassCastException.
     */
    constructor(content: Any?, flag: Boolean, changed: Int, kind: Int) : this(kind, flag, content, changed)

    fun renderContent(composer: n_2, param: Int) {
        when (kind) {
            0 -> ec.b_2.t(content as n0.r1_2, flag, composer, u9.b_2.H0(changed or 1))
            1 -> ud.d_2.p(flag, content as Function1<*, *>, composer, u9.b_2.H0(changed or 1))
            else -> li.u_2.a(content as tj.b_2, flag, composer, u9.b_2.H0(changed or 1))
        }
    }

    override fun invoke(p1: n_2, p2: Int) {
        renderContent(p1, p2)
    }
}
