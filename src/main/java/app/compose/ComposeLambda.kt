/*
 * Runs one of several Compose bodies, layout measure passes or a text-span step from a single
 * three-argument function object, chosen by kind, with first and second holding the values each
 * body captured. invoke sends kinds 0 and 6 to measure and kinds 1 to 3 to composeModifier, and
 * runs the other kinds inline. Any kind not matched, such as 8, falls to the padding branch at the
 * end. In the composable bodies, each cached value is read with K and compared with the sentinel
 * u0.m_2.a. It is rebuilt and stored with g0 only when the slot holds that sentinel or a tracked
 * input reports a change through g.
 */
package app.compose

import android.graphics.Typeface
import android.text.Spannable
import app.content.VoucherList
import identity.ToolbarContainer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import app.devsettings.lambdas.e2_2
import app.coroutines.ui.v0_2
import app.coroutines.ui.w0_2
import screens.ScreenState
import app.theme.AppDimens
import u0.j1_2
import u0.q3_2
import u0.t3_2
import u0.z2_2
import y.w1_2
import app.bridge.d2_2
import app.bridge.p1_2
import app.bridge.s1_2

/**
 * Several composable and layout lambdas sharing one class; [kind] selects which body runs.
 */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind at 3 and swaps the order: callback goes into first and state into second.
     * composeModifier's else branch therefore casts them to the modifier factory and the position
     * provider.
     */
    constructor(state: f0.s_2, callback: Function1<*, *>) : this(3, callback, state)

    fun composeModifier(modifier: g1.p_2, composer: u0.n_2): g1.p_2 {
        // Sentinel that K returns for a slot holding nothing yet. Every remember step below
        // compares against it by identity.
        val empty = u0.m_2.a
        when (kind) {
            1 -> {
                val composerImpl = composer as u0.r_2
                composerImpl.U(-353972293)
                val indication = first as p1_2?
                val instance = (indication ?: d2_2.a).a(second as c0.l_2, composerImpl)
                composerImpl.U(1157296644)
                val changed = composerImpl.g(instance)
                var remembered = composerImpl.K()
                // The s1_2 wrapper is rebuilt only when instance differs from the previous
                // composition or the slot is still empty. Otherwise the stored wrapper is returned
                // unchanged.
                if (changed || remembered === empty) {
                    remembered = s1_2(instance)
                    composerImpl.g0(remembered)
                }
                composerImpl.t(false)
                val result = remembered as s1_2
                composerImpl.t(false)
                return result
            }
            2 -> {
                val composerImpl = composer as u0.r_2
                composerImpl.U(-102778667)
                composerImpl.U(773894976)
                composerImpl.U(-492369756)
                val cached = composerImpl.K()
                // The scope holder is built only on the first composition. Later compositions
                // reuse the cached one and take its r as the scope.
                val scopeHolder = if (cached === empty) {
                    e_2.k(u0.q0.e(EmptyCoroutineContext, composerImpl), composerImpl)
                } else {
                    cached
                }
                composerImpl.t(false)
                val scope = (scopeHolder as u0.d0_2).r
                var rememberedState = e_2.i(composerImpl, false, -492369756)
                // The state starts as null with policy t3_2.a and is created once. It is never
                // rebuilt, because no change check guards it.
                if (rememberedState === empty) {
                    rememberedState = ec.b_2.O0(null, t3_2.a)
                    composerImpl.g0(rememberedState)
                }
                composerImpl.t(false)
                val state = rememberedState as j1_2
                val currentCallback = ec.b_2.Y0(first as Function1<*, *>, composerImpl)
                val interactionSource = second as c0.m_2
                composerImpl.U(-585649902)
                // The non-short-circuit or makes both g calls run on every composition, so both
                // inputs are recorded even when the first reports a change.
                val changed = composerImpl.g(state) or composerImpl.g(interactionSource)
                var rememberedEffect = composerImpl.K()
                if (changed || rememberedEffect === empty) {
                    rememberedEffect = z.u_2(11, state, interactionSource)
                    composerImpl.g0(rememberedEffect)
                }
                val effect = rememberedEffect as Function1<*, *>
                composerImpl.t(false)
                u0.q0.a(interactionSource, effect, composerImpl)
                // The result is built from the companion g1.m_2.b and interactionSource, plus an
                // e2_2 that captures scope, state, interactionSource and the latest callback.
                val result = w1.k0_2.a(
                    g1.m_2.b,
                    interactionSource,
                    e2_2(scope, state, interactionSource, currentCallback, null),
                )
                composerImpl.t(false)
                return result
            }
            else -> {
                // Handles kind 3 and any other kind sent here.
                val composerImpl = composer as u0.r_2
                composerImpl.U(759876635)
                val positionProvider = second as Function0<*>
                w0_2.a
                var rememberedTarget = e_2.h(composerImpl, -1589795249, -492369756)
                // The target is derived from positionProvider once and then reused, so a new
                // provider passed in later is not picked up.
                if (rememberedTarget === empty) {
                    rememberedTarget = ec.b_2.c0(positionProvider)
                    composerImpl.g0(rememberedTarget)
                }
                composerImpl.t(false)
                val targetPosition = rememberedTarget as q3_2
                composerImpl.U(-492369756)
                var rememberedAnimatable = composerImpl.K()
                // On first composition the animatable is seeded from the target's current a value,
                // using converter w0_2.b, threshold w0_2.c and the argument 8.
                if (rememberedAnimatable === empty) {
                    val initial = (targetPosition.value as l1.c_2).a
                    val initialOffset = l1.c_2(initial)
                    val converter = w0_2.b
                    val threshold = w0_2.c
                    val visibilityThreshold = l1.c_2(threshold)
                    rememberedAnimatable = y.e_2(initialOffset, converter, visibilityThreshold, 8)
                    composerImpl.g0(rememberedAnimatable)
                }
                composerImpl.t(false)
                val animatable = rememberedAnimatable as y.e_2
                u0.q0.c(Unit, v0_2(targetPosition, animatable, null), composerImpl)
                val animatedState = animatable.c
                composerImpl.t(false)
                val modifierFactory = first as Function1<Any?, Any?>
                composerImpl.U(1714568984)
                val changed = composerImpl.g(animatedState)
                var rememberedPosition = composerImpl.K()
                // The position function is recreated only when animatedState reports a change. The
                // factory in first then turns it into the returned modifier.
                if (changed || rememberedPosition === empty) {
                    rememberedPosition = e0.r_2(animatedState, 4)
                    composerImpl.g0(rememberedPosition)
                }
                val position = rememberedPosition as Function0<*>
                composerImpl.t(false)
                val result = modifierFactory.invoke(position) as g1.p_2
                composerImpl.t(false)
                return result
            }
        }
    }

    fun measure(scope: z1.o0_2, measurable: z1.l0_2, constraints: Long): z1.n0_2 {
        val noAlignmentLines = zm.g_2.r
        when (kind) {
            0 -> {
                val placeable = measurable.e(constraints)
                val size: Long
                // Size becomes 0 only when scope.w() is true and first's predicate rejects
                // second's c.value. In every other case the placeable's r and s are packed. For
                // example, r = 100 and s = 50 give width 100 and height 50 below, while the zero
                // case reports 0 by 0.
                if (scope.w() && !((first as Function1<Any?, Any?>).invoke((second as w1_2).c.value) as Boolean)) {
                    size = 0L
                } else {
                    size = w1.u_2.e(placeable.r, placeable.s)
                }
                // Width is packed in the high 32 bits, height in the low 32 bits.
                return scope.M(
                    (size shr 32).toInt(),
                    (size and 0xffffffffL).toInt(),
                    noAlignmentLines,
                    f_2(1, placeable),
                )
            }
            else -> {
                // Used for kind 6. The width comes from v2.a_2.h(constraints), not from the
                // placeable.
                val placeable = measurable.e(constraints)
                val height = placeable.s
                (first as z2_2).g(height)
                return scope.M(
                    v2.a_2.h(constraints),
                    (second as z2_2).f(),
                    noAlignmentLines,
                    f_2(19, placeable),
                )
            }
        }
    }

    /**
     * p1 to p3 are cast per kind, so a caller passing types that don't match its kind gets a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val zero = 0
        val modifierCompanion = g1.m_2.b
        return when (kind) {
            0 -> measure(p1 as z1.o0_2, p2 as z1.l0_2, (p3 as v2.a_2).a)
            1 -> {
                val modifier = p1 as g1.p_2
                val composer = p2 as u0.n_2
                composeModifier(modifier, composer)
            }
            2 -> {
                val modifier = p1 as g1.p_2
                val composer = p2 as u0.n_2
                composeModifier(modifier, composer)
            }
            3 -> {
                val modifier = p1 as g1.p_2
                val composer = p2 as u0.n_2
                composeModifier(modifier, composer)
            }
            4 -> {
                // Kind 4 resolves a typeface for the span style through second, then applies it to
                // first over start until end.
                val spanStyle = p1 as j2.d0_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as Function4<Any?, Any?, Any?, Any?, Any?>
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // A null weight uses o2.d0_2.w, a null style uses 0 and a null synthesis uses 1
                // before second is called.
                val fontWeight = weight ?: o2.d0_2.w
                val style = spanStyle.d
                val fontStyle = o2.z_2(if (style != null) style.a else 0)
                val synthesis = spanStyle.e
                val fontSynthesis = o2.a0_2(if (synthesis != null) synthesis.a else 1)
                val typeface = resolveTypeface.invoke(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end of the range
                // outside the span.
                spannable.setSpan(m2.m_2(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                Unit
            }
            5 -> {
                val composer = p2 as u0.n_2
                // Kind 5 reads only p2. It passes first with AppDimens.contentPadding, three zeros
                // and 14 to a_2.r, then hands that and second to i6.f_2.o.
                i6.f_2.o(
                    androidx.compose.foundation.layout.a_2.r(first as g1.p_2, AppDimens.contentPadding, 0.0f, 0.0f, 0.0f, 14),
                    second as Function0<*>,
                    composer,
                    0,
                    0,
                )
                Unit
            }
            6 -> measure(p1 as z1.o0_2, p2 as z1.l0_2, (p3 as v2.a_2).a)
            7 -> {
                val composer = p2 as u0.n_2
                val changed = (p3 as Number).toInt()
                // Masking with 0x51 yields 16 only when bit 0x10 is set and bits 0x01 and 0x40 are
                // clear. With changed = 16 the branch asks B() whether to call P(). With changed =
                // 17 the mask gives 17, so the body always runs.
                if ((changed and 0x51) == 16 && (composer as u0.r_2).B()) {
                    composer.P()
                } else {
                    val container = first as VoucherList
                    val flatVouchers = ArrayList<Any?>()
                    // Each group's points are passed to V0 together with the one shared list, in
                    // group order, before f1 produces the list given to ca.f_2.l.
                    for (group in container.vouchers) {
                        zm.d_2.V0(group.points, flatVouchers)
                    }
                    val vouchers = zm.f_2.f1(flatVouchers)
                    val focus = second as e1.v_2
                    val composerImpl = composer as u0.r_2
                    composerImpl.U(-261123438)
                    var remembered = composerImpl.K()
                    // The item handler is built from focus only when the slot is empty. No change
                    // check follows, so a later focus value does not rebuild it.
                    if (remembered === u0.m_2.a) {
                        remembered = androidx.compose.foundation.layout.e_2(focus, 19)
                        composerImpl.g0(remembered)
                    }
                    val onItem = remembered as Function2<*, *, *>
                    composerImpl.t(false)
                    ca.f_2.l(vouchers, focus, onItem, composerImpl, 440)
                }
                Unit
            }
            9 -> {
                val composer = p2 as u0.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as u0.r_2).B()) {
                    composer.P()
                } else {
                    // The safe cast makes a first that is null or of another type emit nothing,
                    // instead of throwing.
                    val container = first as? ToolbarContainer
                    if (container != null) {
                        val onClick = second as Function0<*>
                        xo.m0_2.d(
                            o0.j1_2.a.b(1.0f),
                            aa.a_2.r(composer, -493426395, d0.w_2(26, onClick, container)),
                            composer,
                            48,
                        )
                    }
                }
                Unit
            }
            else -> {
                val padding = p1 as d0.h1_2
                val composer = p2 as u0.n_2
                val changed = (p3 as Number).toInt()
                // When the low bits 0xe are zero, 4 is added if g reports padding changed and 2
                // otherwise. For example, changed = 16 with no change gives dirty = 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as u0.r_2).g(padding)) 4 else 2)
                } else {
                    changed
                }
                // dirty masked with 0x5b equals 18 for the example above, so B() decides whether
                // to call P(). A dirty of 20 masks to 16, so the screen is emitted.
                if ((dirty and 0x5b) == 18 && (composer as u0.r_2).B()) {
                    composer.P()
                } else {
                    la.e_2.A(
                        androidx.compose.foundation.layout.a_2.m(modifierCompanion, padding),
                        first as ScreenState,
                        second as Function0<*>,
                        composer,
                        0,
                    )
                }
                Unit
            }
        }
    }
}
