/*
 * A stored-argument lambda like the plain content lambda, with a Map and a spacing value added. On
 * invoke it forwards its fields and the caller's n_2 to i6.f_2.h.
 */
package app.devsettings.lambdas

import g1.p_2
import j2.f_2
import j2.k0_2
import kotlin.jvm.internal.Lambda
import u0.n_2

class ComposableContentLambdaWithMap(
    private val search: f_2,
    private val modifier: p_2,
    private val state: k0_2,
    private val onClick: Function1<*, *>,
    private val count: Int,
    private val enabled: Boolean,
    private val indent: Int,
    private val padding: Int,
    private val values: Map<*, *>,
    private val spacing: m1.u_2,
    private val extra: Int,
    private val changed: Int
) : Lambda<Unit>(2), Function2<n_2, Int, Unit> {

    override fun invoke(p1: n_2, p2: Int) {
        // The argument order differs from the field order: the n_2 sits between spacing and the
        // transformed extra, and changed comes last. extra is ORed with 1, so 6 becomes 7.
        i6.f_2.h(
            search,
            modifier,
            state,
            onClick,
            count,
            enabled,
            indent,
            padding,
            values,
            spacing,
            p1,
            u9.b_2.H0(extra or 1),
            changed
        )
    }
}
