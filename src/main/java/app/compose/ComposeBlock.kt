/*
 * Implements a three-argument function whose behaviour is picked by kind, with state cast to
 * whatever type that kind expects. invoke sends each kind to measuring, modifier building,
 * sticky-header content or padding content, and handles three kinds inline. The modifier branches
 * keep objects across calls. Each reads a slot with K and compares it with the sentinel u0.m_2.a,
 * then stores a fresh value with g0 when the slot is empty or g reported a key change. Kind 5
 * fills a shared k2_2 holder and wraps it in a kind 4 ComposeBlock, whose measure pass later reads
 * the holder's packed f size.
 */
package app.compose

import articles.ArticleListKt
import c2.p1_2
import components.HeaderComponents
import app.ui.compose.a2_2
import app.ui.compose.h1_2
import app.ui.compose.u0_2
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import header.HeaderModel
import app.devsettings.lambdas.k2_2
import app.devsettings.lambdas.w1_2
import listing.ListContentLambda
import menu.ContentHost
import app.coroutines.ui.d1_2
import app.coroutines.ui.g1_2
import app.coroutines.ui.r1_2
import app.coroutines.ui.w0_2
import datastore.flow.r8_2
import section.Header
import app.content3.StateSetterLambda
import app.shoppinglist.ListenerHolder
import state.SearchContentHandler
import app.shoppinglist.ShoppingListSuccessState
import state.ThumbnailErrorState
import u0.j1_2
import u0.q3_2
import u0.t3_2
import z1.a1_2

/**
 * Kind and state are not checked against each other up front. A state of the wrong type for its
 * kind fails with ClassCastException at the cast inside the branch that handles it.
 */
class ComposeBlock(val state: Any, val kind: Int) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    fun createModifier(modifier: g1.p_2, composer: u0.n_2): g1.p_2 {
        // Slot values are compared with this sentinel by identity. A match means nothing has been
        // stored in that slot yet, so the branch builds and stores a new value.
        val empty = u0.m_2.a
        val inspector = c2.t_2.B
        val structural = t3_2.a
        return when (kind) {
            2 -> {
                val composerImpl = composer as u0.r_2
                composerImpl.U(-1608161351)
                val callback = state as Function1<Any?, Unit>
                composerImpl.U(1157296644)
                // The node is rebuilt only when g reports a change for callback or the slot is
                // still empty. Otherwise the d0.b0_2 stored by an earlier call is returned
                // unchanged.
                val changed = composerImpl.g(callback)
                var node = composerImpl.K()
                if (changed || node === empty) {
                    node = d0.b0_2(callback)
                    composerImpl.g0(node)
                }
                composerImpl.t(false)
                val lambdaModifierNode = node as d0.b0_2
                composerImpl.t(false)
                lambdaModifierNode
            }
            3 -> {
                val composerImpl = composer as u0.r_2
                composerImpl.U(-1415685722)
                val data = state as a2_2
                composerImpl.U(1157296644)
                // Same rule as kind 2, keyed on the a2_2 data and producing a u0_2 node.
                val changed = composerImpl.g(data)
                var node = composerImpl.K()
                if (changed || node === empty) {
                    node = u0_2(data)
                    composerImpl.g0(node)
                }
                composerImpl.t(false)
                val boxChildDataNode = node as u0_2
                composerImpl.t(false)
                boxChildDataNode
            }
            5 -> {
                val composerImpl = composer as u0.r_2
                composerImpl.U(1582736677)
                // These three values, read from p1_2 entries, feed both caches below and the k2_2
                // holder.
                val density = composerImpl.m(p1_2.e) as v2.b_2
                val resolver = composerImpl.m(p1_2.h) as o2.r_2
                val layoutDirection = composerImpl.m(p1_2.k) as v2.l_2
                val style = state as j2.k0_2
                composerImpl.U(511388516)
                // Kotlin's or on Booleans does not short-circuit, so g runs for both keys on every
                // call, even when the first already reports a change.
                val styleChanged = composerImpl.g(style) or composerImpl.g(layoutDirection)
                var resolved = composerImpl.K()
                if (styleChanged || resolved === empty) {
                    resolved = i6.f_2.C1(style, layoutDirection)
                    composerImpl.g0(resolved)
                }
                composerImpl.t(false)
                val resolvedStyle = resolved as j2.k0_2
                composerImpl.U(511388516)
                val fontChanged = composerImpl.g(resolver) or composerImpl.g(resolvedStyle)
                var typefaceState = composerImpl.K()
                if (fontChanged || typefaceState === empty) {
                    val spanStyle = resolvedStyle.a
                    // Missing span fields fall back before b is called: a null c becomes
                    // o2.d0_2.w, a null d gives 0 and a null e gives 1. A style with only f set
                    // therefore calls b(f, o2.d0_2.w, 0, 1).
                    typefaceState = (resolver as o2.t_2).b(
                        spanStyle.f,
                        spanStyle.c ?: o2.d0_2.w,
                        spanStyle.d?.a ?: 0,
                        spanStyle.e?.a ?: 1,
                    )
                    composerImpl.g0(typefaceState)
                }
                composerImpl.t(false)
                val actionHolder = typefaceState as q3_2
                composerImpl.U(-492369756)
                var cached = composerImpl.K()
                // The holder is built only the first time this slot is read. Later calls reuse the
                // same k2_2 object and overwrite its fields below.
                if (cached === empty) {
                    val typeface = actionHolder.value
                    val node = k2_2()
                    cached = node
                    node.a = layoutDirection
                    node.b = density
                    node.c = resolver
                    node.d = style
                    node.e = typeface
                    node.f = w1_2.b(style, density, resolver)
                    composerImpl.g0(cached)
                }
                composerImpl.t(false)
                val k2 = cached as k2_2
                val typeface = actionHolder.value
                // Any difference among the five inputs rewrites every field and recomputes f with
                // w1_2.b, so f matches the latest inputs after this step. On the first call it
                // also replaces the raw style stored at creation with resolvedStyle when the two
                // differ.
                if (layoutDirection != k2.a || density != k2.b || resolver != k2.c || resolvedStyle != k2.d || typeface != k2.e) {
                    k2.a = layoutDirection
                    k2.b = density
                    k2.c = resolver
                    k2.d = resolvedStyle
                    k2.e = typeface
                    k2.f = w1_2.b(resolvedStyle, density, resolver)
                }
                // The kind 4 block gets the shared holder itself, so its measure step reads
                // whatever f holds at measure time.
                val result = androidx.compose.ui.layout.a_2.h(g1.m_2.b, ComposeBlock(k2, 4))
                composerImpl.t(false)
                result
            }
            6 -> {
                val composerImpl = composer as u0.r_2
                composerImpl.U(-1914520728)
                val density = composerImpl.m(p1_2.e) as v2.b_2
                composerImpl.U(-492369756)
                var stored = composerImpl.K()
                // Created once with a zero value. Later calls get the same j1_2 back, and it is
                // passed to both f0.s_2 and g1_2.
                if (stored === empty) {
                    stored = ec.b_2.O0(v2.k_2(0L), structural)
                    composerImpl.g0(stored)
                }
                composerImpl.t(false)
                val mutable = stored as j1_2
                val manager = state as d1_2
                val callbackNode = f0.s_2(5, manager, mutable)
                composerImpl.U(-1347892975)
                // A new density or a different mutable produces a fresh g1_2. Otherwise the stored
                // one is reused.
                val changed = composerImpl.g(mutable) or composerImpl.g(density)
                var onSize = composerImpl.K()
                if (changed || onSize === empty) {
                    onSize = g1_2(density, mutable, 1)
                    composerImpl.g0(onSize)
                }
                val sizeCallback = onSize as Function1<Any?, Unit>
                composerImpl.t(false)
                val animationSpec: y.r_2 = w0_2.a
                // The incoming modifier is extended here. Kinds 2 and 3 return the bare node, and
                // kind 5 starts from g1.m_2.b instead.
                val result = ec.b_2.U(modifier, inspector, n_2(callbackNode, sizeCallback))
                composerImpl.t(false)
                result
            }
            else -> {
                // Reached from invoke only with kind 7. It matches kind 6 except that state is
                // cast to r1_2, 6 goes to f0.s_2 and 3 goes to g1_2.
                val composerImpl = composer as u0.r_2
                composerImpl.U(1980580247)
                val density = composerImpl.m(p1_2.e) as v2.b_2
                composerImpl.U(-492369756)
                var stored = composerImpl.K()
                if (stored === empty) {
                    stored = ec.b_2.O0(v2.k_2(0L), structural)
                    composerImpl.g0(stored)
                }
                composerImpl.t(false)
                val mutable = stored as j1_2
                val manager = state as r1_2
                val callbackNode = f0.s_2(6, manager, mutable)
                composerImpl.U(-753410549)
                val changed = composerImpl.g(mutable) or composerImpl.g(density)
                var onSize = composerImpl.K()
                if (changed || onSize === empty) {
                    onSize = g1_2(density, mutable, 3)
                    composerImpl.g0(onSize)
                }
                val sizeCallback = onSize as Function1<Any?, Unit>
                composerImpl.t(false)
                val animationSpec: y.r_2 = w0_2.a
                val result = ec.b_2.U(modifier, inspector, n_2(callbackNode, sizeCallback))
                composerImpl.t(false)
                result
            }
        }
    }

    /**
     * Kind 9 draws a section title from a Header, and any other kind draws a sticky header from a
     * HeaderModel. The and and xor calls run left to right, so drawing is skipped (P is called)
     * only when changed and 81 equals 16 and B returns true. For example, changed = 16 leaves the
     * choice to B, while changed = 0 always draws.
     */
    fun stickyHeaderContent(scope: androidx.compose.foundation.lazy.a_2, composer: u0.n_2, changed: Int) {
        when (kind) {
            9 -> if ((changed and 81 xor 16) != 0 || !(composer as u0.r_2).B()) ArticleListKt.SectionTitle(0, composer, (state as Header).title) else (composer as u0.r_2).P()
            else -> if ((changed and 81 xor 16) != 0 || !(composer as u0.r_2).B()) HeaderComponents.StickyHeader(state as HeaderModel, composer, 8) else (composer as u0.r_2).P()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun paddingContent(padding: h1_2, composer: u0.n_2, changed: Int) {
        when (kind) {
            11 -> {
                var flags = changed
                // When the bits under 0xe are all zero, flags gains 4 if g(padding) is true and 2
                // if not. With changed = 0 and g false, flags becomes 2. Since 2 and 0x5b is 2,
                // not 18, Content is called with 2 and 0xe or 0x40 = 0x42.
                if ((flags and 0xe) == 0) {
                    flags = flags or if ((composer as u0.r_2).g(padding)) 4 else 2
                }
                // The call returns early through P only when the masked flags equal 18 and B
                // returns true, for example flags = 0x12 with B true.
                if ((flags and 0x5b) == 18) {
                    val composerImpl = composer as u0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                (state as DeveloperSettingsActivity).Content(padding, composer, flags and 0xe or 0x40)
            }
            else -> {
                // Same flag derivation as kind 11, written as one expression.
                val flags = if ((changed and 0xe) == 0) changed or (if ((composer as u0.r_2).g(padding)) 4 else 2) else changed
                if ((flags and 0x5b) == 18) {
                    val composerImpl = composer as u0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val uiState = state as ListenerHolder
                // Any other ListenerHolder, including the two objects named here, emits nothing in
                // this branch.
                if (uiState != SearchContentHandler && uiState != ShoppingListSuccessState && uiState is ThumbnailErrorState) {
                    val composerImpl = composer as u0.r_2
                    composerImpl.U(1599121219)
                    var stored = composerImpl.K()
                    val empty = u0.m_2.a
                    if (stored === empty) {
                        // The slot starts at -1 and is kept across calls. The same holder goes to
                        // the click lambda and to ListContentLambda, so both work on one value.
                        stored = xo.m0_2.w(-1)
                        composerImpl.g0(stored)
                    }
                    val selectedIndex = stored as u0.h1_2
                    composerImpl.t(false)
                    val base = g1.m_2.b
                    composerImpl.U(1599121407)
                    val storedSource = composerImpl.K()
                    // When the slot is empty, a source comes from e_2.g instead of the stored
                    // value.
                    val interactionSource = (if (storedSource === empty) e_2.g(composerImpl) else storedSource) as c0.m_2
                    var onClick = e_2.i(composerImpl, false, 1599121520)
                    // The click lambda is built once and stored, getting selectedIndex and 1.
                    if (onClick === empty) {
                        onClick = StateSetterLambda(selectedIndex, 1)
                        composerImpl.g0(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composerImpl.t(false)
                    e0.m_2.a(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.h(base, interactionSource, null, false, null, null, clickAction, 28),
                            padding,
                        ),
                        null, null, false, null, null, null, false,
                        ListContentLambda(21, uiState, selectedIndex), composerImpl, 0, 254,
                    )
                }
            }
        }
    }

    /**
     * Kind 0 measures with the constraints unchanged and places the child through LayoutBlock kind
     * 0. Every other kind clamps a packed size read from a k2_2 state and places the child through
     * LayoutBlock kind 10. Both pass placeable.r and placeable.s to scope.M.
     */
    fun measure(scope: z1.o0_2, measurable: z1.l0_2, constraints: Long): z1.n0_2 {
        val alignmentLines = zm.g_2.r
        return when (kind) {
            0 -> {
                val placeable: a1_2 = measurable.e(constraints)
                a3.a_2.v(state)
                if (scope.w()) {
                    w1.u_2.e(placeable.r, placeable.s)
                    throw NullPointerException()
                }
                scope.M(placeable.r, placeable.s, alignmentLines, LayoutBlock(0, placeable))
            }
            else -> {
                androidx.compose.foundation.layout.d_2.b(g1.m_2.b, 0f, 3)
                // f packs two ints: the upper 32 bits go to the first clamp and the lower 32 bits
                // to the second. With f = (100 shl 32) or 50 and clamp ranges 0..80 and 0..60, the
                // child is measured with 80 and 50.
                val size = (state as k2_2).f
                // Clamp the precomputed size into the incoming constraints
                val placeable: a1_2 = measurable.e(
                    v2.a_2.a(
                        constraints,
                        (size shr 32).toInt().coerceIn(v2.a_2.j(constraints), v2.a_2.h(constraints)),
                        0,
                        (size and 0xFFFFFFFFL).toInt().coerceIn(v2.a_2.i(constraints), v2.a_2.g(constraints)),
                        0,
                        10,
                    )
                )
                scope.M(placeable.r, placeable.s, alignmentLines, LayoutBlock(10, placeable))
            }
        }
    }

    /**
     * Kinds 0 and 4 measure, and kinds 2, 3, 5, 6 and 7 build a modifier. Kinds 9 and 12 draw
     * sticky-header content, while 11 and every unlisted kind draw padding content. Kinds 1, 8 and
     * 10 are handled inline, and argument casts throw ClassCastException on other types.
     */
    override operator fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        0, 4 -> measure(first as z1.o0_2, second as z1.l0_2, (third as v2.a_2).a)
        // Kind 1 returns state itself, cast to y.e0_2, between a U call and a t(false) call on the
        // composer.
        1 -> {
            val composerImpl = second as u0.r_2
            composerImpl.U(438406499)
            val result = state as y.e0_2
            composerImpl.t(false)
            result
        }
        2, 3, 5, 6, 7 -> createModifier(first as g1.p_2, second as u0.n_2)
        8 -> {
            // The start index is inclusive and the end exclusive, so ("hello", 1, 3) takes "el",
            // which uppercases to "EL". Indices out of range throw.
            val part = (first as String).substring((second as Number).toInt(), (third as Number).toInt())
            val localeList = state as q2.d_2
            // The first entry of localeList.r is used. An empty list falls back to the first entry
            // of q2.f_2.a.a().r, which must itself be non-empty or indexing throws.
            val locale: q2.e_2 = if (localeList.r.isEmpty()) {
                (q2.f_2.a.a().r[0] as q2.c_2).a
            } else {
                (localeList.r[0] as q2.c_2).a
            }
            part.uppercase((locale as q2.a_2).a)
        }
        9 -> {
            stickyHeaderContent(first as androidx.compose.foundation.lazy.a_2, second as u0.n_2, (third as Number).toInt())
            Unit
        }
        10 -> {
            val composer = second as u0.n_2
            val intValue = (third as Number).toInt()
            // Same skip rule as the sticky-header content: P runs only when intValue and 81 is 16
            // and B returns true. Otherwise r8_2.b draws the ContentHost text, with null and zero
            // values for most other arguments.
            if ((intValue and 81) == 16 && (composer as u0.r_2).B()) {
                (composer as u0.r_2).P()
            } else {
                r8_2.b((state as ContentHost).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
            }
            Unit
        }
        11 -> {
            paddingContent(first as h1_2, second as u0.n_2, (third as Number).toInt())
            Unit
        }
        12 -> {
            stickyHeaderContent(first as androidx.compose.foundation.lazy.a_2, second as u0.n_2, (third as Number).toInt())
            Unit
        }
        else -> {
            paddingContent(first as h1_2, second as u0.n_2, (third as Number).toInt())
            Unit
        }
    }
}
