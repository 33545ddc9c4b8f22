/*
 * Backs several small callbacks with one class. Each instance holds three captured values and a
 * caseId, and invoke uses caseId to pick which body runs. Case 0 splits a width into grid columns
 * and returns their sizes and positions, and case 5 computes a target offset between anchors.
 * Every other case calls render, which builds one piece of UI (chip rows, text fields, a toolbar,
 * and layout rows and columns) through the composer given as p1. The captured values are typed
 * Any? and cast inside each branch, so a caller must pass the types that branch casts to, in the
 * first, second, third order it expects; a mismatch fails with ClassCastException only when that
 * branch runs.
 */
package app.settings.ui

import app.content3.OpenLinkHandler
import app.content3.SelectAction
import android.content.Context
import chips.ChipClickLambda
import chips.ChipComposables
import chips.ChipGroup
import chips.ChipsContentLambda
import app.content.IconButton
import app.content.ItemModel
import devsettingsui.DeveloperSettingsComposables
import app.devsettings2.DeveloperSettingsContentLambda
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import filters.FilterChips
import images.ImageComposables
import model.ChipItem
import datastore.flow.TextComposables
import theme.AppTheme
import theme.Dimens
import theme.SizeToken
import theme.StyleToken
import toolbar.ToolbarState
import toolbarui.ToolbarContent
import state.IconSource

// Several lambdas share this class; caseId selects which body runs with the captured values.
class SettingsContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Takes state and padding in the opposite order from the primary constructor, so padding is
     * stored in first and state in second. Cases 3 and 6 read them that way: first as d0.h1_2 and
     * second as a state value. Swapping the arguments at a call site puts each value into the
     * other slot.
     */
    constructor(state: u0.j1_2, padding: d0.h1_2, content: Function<*>, caseId: Int) :
        this(padding, state, content, caseId)

    /**
     * caseId 0 returns the grid result and 5 returns a Float. Every other value, including
     * negatives and values above 14, calls render and returns Unit. p1 and p2 mean something
     * different in each case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val density = p1 as v2.b_2
                val constraints = (p2 as v2.a_2).a
                // Throws with the message below when v2.a_2.h gives Int.MAX_VALUE, because the
                // column split needs a finite total width. Any other value passes.
                if (v2.a_2.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException(
                        "LazyVerticalGrid's width should be bound by parent.".toString(),
                    )
                }
                val padding = first as d0.h1_2
                val direction = v2.l_2.Ltr
                // The horizontal padding is the sum of the two values a_2.g and a_2.f read from
                // padding for a fixed Ltr direction. Right-to-left layouts get the same Ltr
                // reading here.
                val startPadding = androidx.compose.foundation.layout.a_2.g(padding, direction)
                val horizontalPadding =
                    androidx.compose.foundation.layout.a_2.f(padding, direction) + startPadding
                val availableWidth =
                    v2.a_2.h(constraints) - density.W(horizontalPadding)
                val columns = second as f0.b_2
                val arrangement = third as d0.h_2
                val crossAxisSpacingPx = density.W(arrangement.a())
                // The column count is read from f0.a_2, so columns must be that subtype. Any other
                // f0.b_2 fails the cast here.
                val columnCount = (columns as f0.a_2).a
                // Spacing is subtracted once per gap, and there is one gap fewer than there are
                // columns. Example: availableWidth 101, 3 columns, spacing 5 gives remaining = 101
                // - 2*5 = 91, a base size of 91/3 = 30 and a leftover of 91%3 = 1. A columnCount
                // of 0 makes the division throw ArithmeticException.
                val remainingMainAxisSpace =
                    availableWidth - (columnCount - 1) * crossAxisSpacingPx
                val mainAxisSize = remainingMainAxisSpace / columnCount
                val mainAxisSpacesToDistribute =
                    remainingMainAxisSpace % columnCount
                val sizes = ArrayList<Int>(columnCount)
                // The leftover goes one unit each to the first columns, so for a non-negative
                // remaining the sizes add up to it exactly. In the example the sizes are 31, 30,
                // 30. When remaining is negative the Kotlin remainder is zero or negative, so no
                // column gets the extra 1.
                for (index in 0 until columnCount) {
                    sizes.add((if (index < mainAxisSpacesToDistribute) 1 else 0) + mainAxisSize)
                }
                val mainAxisSizes = zm.f_2.M1(sizes)
                val mainAxisPositions = IntArray(mainAxisSizes.size)
                // mainAxisPositions starts with one zeroed slot per size. It is passed to
                // arrangement.b with the sizes, the width and Ltr before both arrays go into
                // f0.l0_2, so this call must come before the result is built.
                arrangement.b(
                    density,
                    availableWidth,
                    mainAxisSizes,
                    direction,
                    mainAxisPositions
                )
                // The f0.l0_2 value is the branch's last expression and becomes invoke's return
                // value for caseId 0.
                f0.l0_2(mainAxisSizes, mainAxisPositions)
            }
            1 -> {
                // The Number from p2 is narrowed with toInt. render then switches on the same
                // caseId, so each case number here and in render must keep pointing at the same
                // body.
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            2 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            3 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            4 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            5 -> {
                val flingOffset = (p1 as Number).toFloat()
                val newOffset = (p2 as Number).toFloat()
                val anchorPoints = first as Map<*, *>
                // Both offsets are looked up against the same anchor map through ym.a_2.R0. The
                // pair of results goes to the Function2 in second, whose result must be both an
                // o0.s8_2 and an o0.r3_2 for the casts to pass.
                val anchor = ym.a_2.R0(flingOffset, anchorPoints)
                val anchor2 = ym.a_2.R0(newOffset, anchorPoints)
                val threshold =
                    (second as Function2<Any?, Any?, Any?>).invoke(anchor, anchor2) as o0.s8_2
                // The threshold's a field passes through C on third, the v2.b_2 value, to give
                // thresholdPx.
                val thresholdPx = (third as v2.b_2).C((threshold as o0.r3_2).a)
                // Moves from flingOffset toward newOffset by thresholdPx; only the sign of the
                // difference matters, not its size. Example: flingOffset 100, newOffset 150,
                // thresholdPx 20 gives 120, and newOffset 60 gives 80. Equal offsets give signum
                // 0, so flingOffset is returned unchanged.
                Math.signum(newOffset - flingOffset) * thresholdPx + flingOffset
            }
            6 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            7 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            8 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            9 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            10 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            11 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            12 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            13 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            14 -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
            else -> {
                render(p1 as u0.n_2, (p2 as Number).toInt())
            }
        }
    }

    /**
     * Builds the UI for caseIds other than 0 and 5. invoke never sends those two here, so the else
     * branch serves negative caseIds and those above 14. The locals declared first are shared by
     * several branches. baseModifier is a var only because case 1 may replace it.
     */
    fun render(
        composer: u0.n_2,
        changed: Int,
    ) {
        // Cases 8 and 14 compare K() results against empty by identity to decide whether a
        // callback must be created and stored with g0.
        val empty: ob.e_2 = u0.m_2.a
        val startAlignment: g1.e_2 = g1.a_2.m
        val zero: Int = 0
        val columnScope: d0.a0_2 = d0.a0_2.a
        val centerVertically: g1.f_2 = g1.a_2.k
        var baseModifier: g1.p_2 = g1.m_2.b

        when (caseId) {
            1 -> {
                // Skip when nothing changed and the composer is able to skip.
                if ((changed and 0xb) == 2) {
                    // The bit test above is true only when bit 1 of changed is set and bits 0 and
                    // 3 are clear: 2 and 6 pass, while 3 and 10 do not. Every branch of render
                    // opens with this same test and returns early only when B() is also true.
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val outerModifier = first as g1.p_2
                val manager = second as n0.d1_2
                // onPress is built first because the handler used when manager.e() is true needs
                // it.
                val onPress = n0.b0_2(manager, 3)
                val focusedModifier = androidx.compose.foundation.c_2.a(
                    null,
                    androidx.compose.ui.focus.a_2.j(
                        androidx.compose.ui.focus.a_2.d(
                            androidx.compose.ui.layout.a_2.k(
                                if (manager.e()) {
                                    w1.k0_2.a(baseModifier, Unit, n0.c1_2(manager, onPress, null))
                                } else {
                                    // When manager.e() is false, the chain starts from the plain
                                    // baseModifier, so no n0.c1_2 handler is attached.
                                    baseModifier
                                },
                                n0.c0_2(manager, 4),
                            ),
                            manager.h,
                        ),
                        n0.c0_2(manager, 5),
                    ),
                    true,
                )
                val onClear = n0.c0_2(manager, 6)
                val keyModifier = androidx.compose.ui.input.key.a_2.c(
                    w1.k0_2.a(focusedModifier, 8675309, n0.l0_2(onClear, null)),
                    n0.c0_2(manager, 7),
                )
                // The extra modifier is added only when all of these hold: manager.d() is
                // non-null, manager.g() is true, the selection's a and b differ, and z.w1_2.a() is
                // true. baseModifier was already used at the start of focusedModifier, so the
                // replacement affects only the tail of the final chain.
                if (manager.d() != null && manager.g()) {
                    val selection = manager.f()
                    if (selection != null && selection.a != selection.b && z.w1_2.a()) {
                        val magnifierCenter = x.g_2(manager, 6)
                        baseModifier = ec.b_2.U(baseModifier, c2.t_2.B, magnifierCenter)
                    }
                }
                // The modifiers join in the order outer, then key, then the possibly replaced
                // baseModifier. third must be a Function2 and is wrapped together with manager for
                // the content.
                a6.i0_2.g(
                    outerModifier.p(keyModifier.p(baseModifier)),
                    aa.a_2.r(composer, 1375295262, d0.w_2(5, third as Function2<*, *, *>, manager)),
                    composer,
                    48,
                    0,
                )
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val headerSlot = first as Function2<*, *, *>?
                val subheaderSlot = second as Function2<*, *, *>?
                val content = third as Function2<Any?, Any?, Any?>
                val composerImpl = composer as u0.r_2
                // Column layout node
                composerImpl.U(-483455358)
                // The steps from here to x.e_2.o repeat in cases 4, 6, 10, 11, 12 and 14, each
                // with its own measure policy and modifier. Case 11 swaps the x.e_2.o call for a
                // direct skippableContent.n call followed by U(2058660585). A change to this
                // sequence has to be made in every copy.
                val measurePolicy = d0.y_2.a(d0.l_2.c, startAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(baseModifier)
                // ec.b_2.v0 is called only when composerImpl.a is not a u0.e_2; the steps after it
                // run either way.
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                // O chooses between o(constructor) and j0(). The same flag also forces the
                // key-hash step below.
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                // The key-hash step runs when O is true or when K() differs from the P value read
                // into compositeKeyHash before the node started.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                x.e_2.o(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                // The header and subheader slots are each wrapped only when non-null and otherwise
                // passed as null. o0.g_2.a therefore gets null for a missing slot rather than an
                // empty one.
                o0.g_2.a(
                    columnScope,
                    if (headerSlot != null) aa.a_2.r(composerImpl, 620104160, o0.b_2(headerSlot, 1)) else null,
                    if (subheaderSlot != null) aa.a_2.r(composerImpl, 1965858367, o0.b_2(subheaderSlot, 3)) else null,
                    composerImpl,
                    6,
                )
                // content runs after the header block, in the same column, with 0 as its second
                // argument.
                content.invoke(composerImpl, zero)
                // These closing calls run in the order false, true, false, false, the same pattern
                // that cases 10, 11 and 14 pass to x.e_2.p. Any change to the opening calls above
                // needs a matching change here.
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                composerImpl.t(false)
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // Reads second's current value, passes its a field through m1.t_2.d and then
                // o0.j1_2.a.b. The content wraps first as padding and third as a Function3.
                xo.m0_2.d(
                    o0.j1_2.a.b(m1.t_2.d(((second as u0.q3_2).getValue() as m1.t_2).a)),
                    aa.a_2.r(
                        composer,
                        -1699085201,
                        o0.u0_2(first as d0.h1_2, third as Function3<*, *, *, *>, 1),
                    ),
                    composer,
                    48,
                )
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // The column's modifier starts from first. It is wrapped by a_2.p with 0.0f and
                // o0.n4_2.d, then by a_2.v, then by foundation a_2.n with second as a z.v2_2.
                val scrollModifier = androidx.compose.foundation.a_2.n(
                    androidx.compose.foundation.layout.a_2.v(
                        androidx.compose.foundation.layout.a_2.p(first as g1.p_2, 0.0f, o0.n4_2.d, 1),
                    ),
                    second as z.v2_2,
                )
                val content = third as Function3<Any?, Any?, Any?, Any?>
                val composerImpl = composer as u0.r_2
                // Column layout node
                composerImpl.U(-483455358)
                val measurePolicy = d0.y_2.a(d0.l_2.c, startAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(scrollModifier)
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                x.e_2.o(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                // content is a Function3 here and receives columnScope, the composer and 6. Case
                // 2's content, by contrast, takes only the composer and 0.
                content.invoke(columnScope, composerImpl, 6)
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                composerImpl.t(false)
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // The modifier is tagged "border" before the drawing modifier is added. The color
                // comes from second's current value each time this branch runs.
                val borderModifier = androidx.compose.ui.layout.a_2.i(baseModifier, "border")
                val color = ((second as u0.j1_2).getValue() as l1.f_2).a
                val padding = first as d0.h1_2
                val defaultThickness = o0.v4_2.a
                // z.q_2 receives the captured padding, 3 and that color.
                val drawnModifier = androidx.compose.ui.draw.a_2.g(borderModifier, z.q_2(padding, 3, color))
                val content = third as Function2<Any?, Any?, Any?>?
                val composerImpl = composer as u0.r_2
                // Box layout node
                composerImpl.U(733328855)
                val measurePolicy = d0.r_2.c(g1.a_2.a, true, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(drawnModifier)
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                x.e_2.o(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                composerImpl.U(1661575907)
                // content may be null. The box is then built empty, but U(1661575907) and the
                // closing calls still run, so the sequence is the same either way.
                if (content != null) {
                    content.invoke(composerImpl, zero)
                }
                x.e_2.p(composerImpl, false, false, true, false)
                composerImpl.t(false)
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // Passes the three captured values straight to c2.p1_2.a with 72 as the last
                // argument. The casts fail if first is not a c2.z_2, second is not a c2.g1_2, or
                // third is not a Function2.
                c2.p1_2.a(first as c2.z_2, second as c2.g1_2, third as Function2<*, *, *>, composer, 72)
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val group = first as ChipGroup
                val maxVisible: Int? = group.settings.maxVisible
                // A null maxVisible becomes 0, which sends the branch to the full list below.
                val visibleCount: Int = if (maxVisible != null) maxVisible else 0
                val showAll = third as u0.j1_2
                val defaultChips = ChipComposables.defaultChips
                // The limited view runs only when showAll is false and visibleCount is not 0.
                // Example: with 5 chips and maxVisible 3, the chips come from zm.f_2.K1 with 3,
                // followed by a "+2" chip. With showAll true, or maxVisible null or 0, all 5 chips
                // are shown.
                if (!(showAll.getValue() as Boolean) && visibleCount != 0) {
                    val composerImpl = composer as u0.r_2
                    composerImpl.U(-967514843)
                    composerImpl.U(-967514762)
                    val chips = second as List<*>
                    for (chip in zm.f_2.K1(chips, visibleCount) as List<ChipItem>) {
                        // Chips in the limited view get ChipClickLambda caseId 1, while chips in
                        // the full list get caseId 0.
                        ChipComposables.Chip(null, chip.label, ChipClickLambda(group, chip, 1), composerImpl, 0, 1)
                    }
                    composerImpl.t(false)
                    // extraCount is zero or negative when the list is no longer than visibleCount.
                    // For example, 2 chips with maxVisible 3 give -1, and no "+" chip is added.
                    val extraCount = chips.size - visibleCount
                    if (extraCount > 0) {
                        val moreLabel = "+$extraCount"
                        composerImpl.U(-967514314)
                        // The callback built from showAll by l0.l_2 is created only when K()
                        // returns the empty object, and it is then stored with g0. Later passes
                        // reuse that stored object, which keeps the showAll it was built with.
                        var remembered = composerImpl.K()
                        if (remembered === empty) {
                            remembered = l0.l_2(showAll, 3)
                            composerImpl.g0(remembered)
                        }
                        val onShowAll = remembered as Function1<*, *>
                        composerImpl.t(false)
                        ChipComposables.Chip(null, moreLabel, onShowAll, composerImpl, 384, 1)
                    }
                    composerImpl.t(false)
                } else {
                    val composerImpl = composer as u0.r_2
                    composerImpl.U(-967515136)
                    for (chip in second as List<ChipItem>) {
                        ChipComposables.Chip(null, chip.label, ChipClickLambda(group, chip, 0), composerImpl, 0, 1)
                    }
                    composerImpl.t(false)
                }
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // Passes the style token's value and the size token's value, with null after them
                // and third as content, to o0.w1_2.k with 48 and 4.
                o0.w1_2.k(
                    (first as StyleToken).value,
                    (second as SizeToken).value,
                    null,
                    third as Function2<*, *, *>,
                    composer,
                    48,
                    4,
                )
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val fullWidthModifier = androidx.compose.foundation.layout.d_2.c(first as g1.p_2, 1.0f)
                val iconSize = second as IconButton
                val link = iconSize.link
                val context = third as Context
                // The row gets a click handler only when the IconButton's link is non-null.
                // OpenLinkHandler receives that link and the captured Context, and a_2.p with 0.0f
                // and 8f is then applied either way.
                val rowModifier = androidx.compose.foundation.layout.a_2.p(
                    if (link != null) {
                        androidx.compose.foundation.a_2.i(fullWidthModifier, OpenLinkHandler(link, context, 0))
                    } else {
                        fullWidthModifier
                    },
                    0.0f,
                    8f,
                    1,
                )
                val composerImpl = composer as u0.r_2
                // Row layout node
                composerImpl.U(693286680)
                val measurePolicy = d0.p1_2.a(d0.l_2.a, centerVertically, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                x.e_2.o(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                // Around the image, a_2.c gets a 2f modifier before it, and a 16f one follows. The
                // image itself gets a 24f modifier.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.n(baseModifier, 2f), composerImpl)
                ImageComposables.Image(
                    IconSource(iconSize.icon),
                    androidx.compose.foundation.layout.d_2.j(baseModifier, 24f),
                    null,
                    null,
                    null,
                    composerImpl,
                    48,
                    28,
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.n(baseModifier, 16f), composerImpl)
                // The title passes through i6.f_2.v0 with the composer before it is shown. The
                // style comes from the o0.e1_2.a value read from composerImpl, cast to o0.c1_2.
                TextComposables.BodyText(
                    i6.f_2.v0(iconSize.title, composerImpl),
                    null,
                    (composerImpl.m(o0.e1_2.a) as o0.c1_2).e(),
                    null,
                    0,
                    0,
                    0,
                    null,
                    composerImpl,
                    0,
                    250,
                )
                x.e_2.p(composerImpl, false, true, false, false)
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val spaceBetween: d0.g_2 = d0.l_2.g
                // The row fills the width and takes its background from o0.g3_2.c(composer).h()
                // with m1.l0_2.a. It gets a click handler only when item.iconLink() is non-null,
                // and that handler receives the link, the Context and onOpened.
                val backgroundModifier = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f),
                    o0.g3_2.c(composer).h(),
                    m1.l0_2.a,
                )
                val item = first as ItemModel
                val iconLink = item.iconLink()
                val context = second as Context
                val onOpened = third as Function0<*>
                // h2.l_2.a wraps the padded modifier with false and SelectAction(item, 2). The
                // title below uses the same call with SelectAction(item, 3), so the row and its
                // title carry different SelectAction cases for the same item.
                val rowModifier = h2.l_2.a(
                    androidx.compose.foundation.layout.a_2.n(
                        if (iconLink != null) {
                            androidx.compose.foundation.a_2.i(
                                backgroundModifier,
                                e0.s_2(iconLink, context, onOpened, 13),
                            )
                        } else {
                            backgroundModifier
                        },
                        Dimens.itemPadding,
                    ),
                    false,
                    SelectAction(item, 2),
                )
                val composerImpl = composer as u0.r_2
                // Row layout node
                composerImpl.U(693286680)
                // Children are placed with spaceBetween from d0.l_2.g and the shared
                // centerVertically value.
                val measurePolicy = d0.p1_2.a(spaceBetween, centerVertically, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                // Where the other node-building cases call x.e_2.o with these same values, this
                // one calls skippableContent.n directly and then U(2058660585).
                skippableContent.n(u0.p2_2(composerImpl), composerImpl, zero)
                composerImpl.U(2058660585)
                val titleModifier = androidx.compose.foundation.layout.d_2.c(
                    h2.l_2.a(baseModifier, false, SelectAction(item, 3)),
                    1.0f,
                )
                // The title uses the theme's textColor, i6.f_2.L0(17) and u2.i_2(3), and
                // titleModifier gives it a fill of 1.0f inside the row.
                o0.r8_2.b(
                    item.text(), titleModifier, AppTheme.colors(composerImpl).textColor, i6.f_2.L0(17),
                    null, null, null, 0L, null, u2.i_2(3), 0L,
                    2, false, 1, 0, null, null, composerImpl, 3072, 3120, 120304,
                )
                x.e_2.p(composerImpl, false, true, false, false)
            }
            12 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // The row's modifier wraps baseModifier with foundation a_2.k and a_2.l(composer),
                // then a_2.o with 12f and 0f. Children are spaced with d0.l_2.g(8f).
                val scrollModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.a_2.k(baseModifier, androidx.compose.foundation.a_2.l(composer)),
                    12f,
                    0f,
                )
                val spacing = d0.l_2.g(8f)
                val filterTags = first as List<*>
                val selectedTags = second as List<*>
                val onTagClick = third as Function2<*, *, *>
                val composerImpl = composer as u0.r_2
                // Row layout node
                composerImpl.U(693286680)
                val measurePolicy = d0.p1_2.a(spacing, g1.a_2.j, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(scrollModifier)
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                x.e_2.o(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                composerImpl.U(-1856487799)
                // One FilterChip is added per tag, in list order, and every chip gets the full
                // selectedTags list and the same onTagClick. An empty filterTags leaves the row
                // empty. The cast to List<String> is unchecked, so a non-String element fails only
                // when it is read as a tag.
                for (tag in filterTags as List<String>) {
                    FilterChips.FilterChip(tag, selectedTags, onTagClick, composerImpl, 64)
                }
                x.e_2.p(composerImpl, false, false, true, false)
                composerImpl.t(false)
            }
            13 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val state: u0.q3_2 = third as u0.j1_2
                val flags = DeveloperSettingsActivity.DEFAULT_FLAGS
                // Shows first when the state's value is true and second otherwise. Only the chosen
                // one is cast, so the other need not be a String.
                o0.r8_2.b(
                    if (state.getValue() as Boolean) first as String else second as String,
                    null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // The column is padded with Dimens.screenPadding. second and third are both
                // u0.j1_2 states: second feeds the first text field and third feeds the second.
                val paddedModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, Dimens.screenPadding)
                val activity = first as DeveloperSettingsActivity
                val LaunchedEffect = second as u0.j1_2
                val actualQuery = third as u0.j1_2
                val composerImpl = composer as u0.r_2
                // Column layout node
                composerImpl.U(-483455358)
                val measurePolicy = d0.y_2.a(d0.l_2.c, startAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = b2.l_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.j(paddedModifier)
                if (composerImpl.a !is u0.e_2) {
                    ec.b_2.v0()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
                ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
                val setCompositeKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    x.e_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                x.e_2.o(composerImpl, skippableContent, composerImpl, zero, 2058660585)
                // Label for the test credential input fields
                activity.renderLabel(
                    64,
                    composerImpl,
                    q1.b_2.U(at.penny.app.R.string.developer_settings_test_credentials, composerImpl),
                )

                // The first field shows LaunchedEffect's current value. Its change callback comes
                // from l0.l_2 with 13 and is built once, then stored, the same way as the callback
                // in case 8.
                val displayText = LaunchedEffect.getValue() as String
                val firstFieldModifier = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                composerImpl.U(285437169)
                var rememberedFirst = composerImpl.K()
                if (rememberedFirst === empty) {
                    rememberedFirst = l0.l_2(LaunchedEffect, 13)
                    composerImpl.g0(rememberedFirst)
                }
                val onFirstValueChange = rememberedFirst as Function1<*, *>
                composerImpl.t(false)
                o0.v4_2.a(
                    displayText, onFirstValueChange, firstFieldModifier, false, false, null,
                    aa.a_2.r(composerImpl, -1214732374, DeveloperSettingsContentLambda(activity, 5)),
                    null, null, null, false, null, null, null, true, 0, 0, null, null, null, composerImpl, 1573296, 24576,
                    1032120,
                )

                // The second field repeats the same steps with actualQuery and 14.
                // contentDescription holds the value shown in that field.
                val contentDescription = actualQuery.getValue() as String
                val secondFieldModifier = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                composerImpl.U(285437569)
                var rememberedSecond = composerImpl.K()
                if (rememberedSecond === empty) {
                    rememberedSecond = l0.l_2(actualQuery, 14)
                    composerImpl.g0(rememberedSecond)
                }
                val onSecondValueChange = rememberedSecond as Function1<*, *>
                composerImpl.t(false)
                o0.v4_2.a(
                    contentDescription, onSecondValueChange, secondFieldModifier, false, false, null,
                    aa.a_2.r(composerImpl, -857706541, DeveloperSettingsContentLambda(activity, 6)),
                    null, null, null, false, null, null,
                    null, true, 0, 0, null, null, null, composerImpl, 1573296, 24576, 1032120,
                )

                val buttonPadding = Dimens.buttonPadding
                // All four sides of the button's content padding use Dimens.buttonPadding. The
                // click handler e0.s_2 receives the activity and both state objects rather than
                // the strings read above.
                val contentPadding = d0.i1_2(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
                o0.w1_2.c(
                    e0.s_2(activity, LaunchedEffect, actualQuery, 16), null, false, null, null, null, null, null,
                    contentPadding, DeveloperSettingsComposables.buttonContent, composerImpl, 805306368, 254,
                )
                x.e_2.p(composerImpl, false, true, false, false)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as u0.r_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                // Reached for caseIds below 0 or above 14. It builds the toolbar with
                // ToolbarContent.title: first is wrapped by ChipsContentLambda case 1, and the
                // ToolbarState with third's Function0 is wrapped by x.n_2 with 9.
                o0.s0_2.c(
                    ToolbarContent.title,
                    null,
                    aa.a_2.r(composer, 615211994, ChipsContentLambda(1, first as Function0<*>)),
                    aa.a_2.r(composer, -250910973, x.n_2(9, second as ToolbarState, third as Function0<*>)),
                    0L,
                    0L,
                    0.0f,
                    composer,
                    3462,
                    114,
                )
            }
        }
    }
}
