/*
 * Composes voucher ticket content chosen by kind. Kind 0 forwards state, data, expanded and
 * enabled into one call to xo.m0_2.i. Any other kind lays out the ticket itself from a
 * VoucherDetailItem. That layout is an outer column holding a 226 by 148 barcode box, a dashed
 * separator row, the title, an optional description, days-left text, a usage counter, an
 * activation control and a legal-text row with its dialog. Each layout node repeats one sequence:
 * build its measure policy, capture the hash and locals, check the applier, then set the policy,
 * locals and hash. The remembered values (the dash drawer, the dialog state and its two callbacks)
 * are created only when K() returns empty.
 */
package app.coroutines.ui

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.article4.VoucherDetailItem
import app.counter.CounterComposables
import app.deeplink.ButtonComposables
import app.legal.LegalTextLambda
import app.theme.AppDimens
import app.theme.MyTheme
import app.ui.common.CommonComposables
import app.util.DateFormats
import app.voucher.ui.DashedLineDrawLambda
import app.voucher.ui.DaysRemainingSemanticsLambda
import app.voucher.ui.VoucherDialogContent
import at.penny.app.R
import kotlin.jvm.internal.Lambda
import datastore.flow.c4_2
import datastore.flow.g3_2
import datastore.flow.r8_2
import u0.t3_2
import u0.*

class VoucherTicketContentLambda(val kind: Int, val data: Any?, val state: Any?, val enabled: Boolean, val expanded: Boolean) : Lambda<Unit>(2), Function2<u0.n_2, Int, Unit> {
    override fun invoke(composer: u0.n_2, changed: Int) {
        // Kind 0 takes the short branch. Every other kind value, not only 1, takes the full
        // layout, which casts data to VoucherDetailItem and state to Function2. Any other types
        // there throw ClassCastException.
        when (kind) {
            0 -> {
                // The early exit applies when changed masked with 11 equals 2 and composerImpl.B()
                // is true. For example, changed 2 or 6 gives 2 and can skip, while 3 gives 3 and
                // never skips.
                if ((changed and 11) == 2) {
                    val composerImpl = composer as u0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val state = state as n0.o_2
                // Here data must be a g1.p_2 and state an n0.o_2. n0.a_2 combines state, expanded
                // and enabled, and its result goes with false into h2.l_2.a on data. x.i_2(state,
                // 13) supplies the second argument.
                xo.m0_2.i(h2.l_2.a(data as g1.p_2, false, n0.a_2(state, expanded, enabled)), x.i_2(state, 13), enabled, composer, 0)
            }
            else -> {
                if ((changed and 11) == 2) {
                    val composerImpl = composer as u0.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // zero is passed as the int argument of every x.e_2.o call below. modifierA, built
                // from spacing, is used only for the outer column.
                val zero = 0
                val alignment = g1.a_2.n
                val modifier = g1.m_2.b
                val spacing = AppDimens.spacing
                val modifierA = androidx.compose.foundation.layout.a_2.n(modifier, spacing)
                val voucherDetailItem = data as VoucherDetailItem
                // lambdaA is never called here. It is passed unchanged to the activation control
                // further down.
                val lambdaA = state as Function2<*, *, *>
                val composerImpl = composer as u0.r_2

                // Outer column
                composerImpl.U(-483455358)
                // verticalArrangement and alignment are shared by the outer column and the inner
                // column in the box, so both get the same policy inputs.
                val verticalArrangement = d0.l_2.c
                val columnPolicy = d0.y_2.a(verticalArrangement, alignment, composerImpl)
                composerImpl.U(-1323940314)
                // The hash read from P before the node is set up is compared with K() afterwards.
                // x.e_2.m runs only when they differ or O is true, and the box, inner column, row
                // and legal row repeat this step.
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.p()
                val constructor = b2.l_2.b
                val columnContent = androidx.compose.ui.layout.a_2.j(modifierA)
                val applier = composerImpl.a
                // The applier is read once and the test result is kept. Each node below checks it
                // before touching the composer, and on failure calls ec.b_2.v0() and then throws
                // NullPointerException.
                val validApplier = applier is u0.e_2
                if (!validApplier) {
                    ec.b_2.v0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                // setMeasurePolicy, setLocals and setKeyHash are read once here and reused by
                // every later node in this method.
                val setMeasurePolicy = b2.l_2.f
                ec.b_2.c1(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocals = b2.l_2.e
                ec.b_2.c1(composerImpl, columnLocals, setLocals)
                val setKeyHash = b2.l_2.i
                if (composerImpl.O || composerImpl.K() != columnHash) {
                    x.e_2.m(columnHash, composerImpl, columnHash, setKeyHash)
                }
                x.e_2.o(composerImpl, columnContent, composerImpl, zero, 2058660585)

                // Barcode box
                val boxHeightModifier = androidx.compose.foundation.layout.d_2.e(modifier, 148f)
                val barcodeWidth = 226f
                val boxModifier = androidx.compose.foundation.layout.d_2.n(boxHeightModifier, barcodeWidth)
                composerImpl.U(733328855)
                val boxPolicy = d0.r_2.c(g1.a_2.a, false, composerImpl)
                composerImpl.U(-1323940314)
                val boxHash = composerImpl.P
                val boxLocals = composerImpl.p()
                val boxContent = androidx.compose.ui.layout.a_2.j(boxModifier)
                if (!validApplier) {
                    ec.b_2.v0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, boxPolicy, setMeasurePolicy)
                ec.b_2.c1(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != boxHash) {
                    x.e_2.m(boxHash, composerImpl, boxHash, setKeyHash)
                }
                x.e_2.o(composerImpl, boxContent, composerImpl, zero, 2058660585)

                // Column filling the box
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                composerImpl.U(-483455358)
                val innerColumnPolicy = d0.y_2.a(verticalArrangement, alignment, composerImpl)
                composerImpl.U(-1323940314)
                val innerColumnHash = composerImpl.P
                val innerColumnLocals = composerImpl.p()
                val innerColumnContent = androidx.compose.ui.layout.a_2.j(fillMaxSize)
                if (!validApplier) {
                    ec.b_2.v0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, innerColumnPolicy, setMeasurePolicy)
                ec.b_2.c1(composerImpl, innerColumnLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != innerColumnHash) {
                    x.e_2.m(innerColumnHash, composerImpl, innerColumnHash, setKeyHash)
                }
                x.e_2.o(composerImpl, innerColumnContent, composerImpl, zero, 2058660585)

                // Exactly one of three contents fills the box. The image wins when present;
                // otherwise disabledReason goes to CommonComposables.urlImage; otherwise a
                // fallback title and description appear. An item with both an image and a
                // disabledReason shows only the image, yet the disabledReason still turns off the
                // activation control below.
                val image = voucherDetailItem.image
                val disabledReason = voucherDetailItem.disabledReason
                if (image != null) {
                    composerImpl.U(674652166)
                    val currentImage = voucherDetailItem.image!!
                    // The image modifier combines sectionSpacing, the 226 width and a height of
                    // 100. The URL and content description come from the same image object.
                    ButtonComposables.renderImage(currentImage.url, currentImage.contentDescription,
                            androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.a_2.p(modifier,
                            0.0f, AppDimens.sectionSpacing, 1), barcodeWidth), 100f), null, null, composerImpl, 0, 1016)
                    composerImpl.t(false)
                } else if (disabledReason != null) {
                    composerImpl.U(674652649)
                    // disabledReason is the second argument to urlImage, with a modifier built
                    // from 1.0 and a height of 100.
                    CommonComposables.urlImage(androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.c(modifier,
                            1.0f), 100f), disabledReason, composerImpl, 6, 0)
                    composerImpl.t(false)
                } else {
                    composerImpl.U(674652965)
                    androidx.compose.foundation.layout.a_2.c(d0.z_2.a(modifier), composerImpl)
                    val gap = AppDimens.gap
                    val titleModifier = androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, 0.0f, 0.0f, gap, 7)
                    // The fallback texts both come from string resources, at size 14 and in the
                    // primary colour. gap is the title's last padding value and the description's
                    // second one, and only the description sets line height 18.
                    val text = q1.b_2.U(R.string.voucherTicket_barcodeNotAvailableTitle, composerImpl)
                    val textSize = i6.f_2.L0(14)
                    r8_2.b(text, titleModifier, MyTheme.colors(composerImpl).primary, textSize, null, null, null, 0L, null, u2.i_2(3), 0L, 0, false, 0,
                            0, null, null, composerImpl, 3072, 0, 130544)
                    val descriptionModifier = androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                    val descriptionText = q1.b_2.U(R.string.voucherTicket_barcodeNotAvailableDescription, composerImpl)
                    val descriptionSize = i6.f_2.L0(14)
                    val descriptionColor = MyTheme.colors(composerImpl).primary
                    val descriptionLineHeight = i6.f_2.L0(18)
                    r8_2.b(descriptionText, descriptionModifier, descriptionColor, descriptionSize, null, null, null, 0L, null, u2.i_2(3), descriptionLineHeight, 2, false, 0, 0, null,
                            null, composerImpl, 3072, 54, 127472)
                    androidx.compose.foundation.layout.a_2.c(d0.z_2.a(modifier), composerImpl)
                    composerImpl.t(false)
                }
                x.e_2.p(composerImpl, false, true, false, false)
                x.e_2.p(composerImpl, false, true, false, false)

                // Row holding the dashed separator line
                val rowModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                composerImpl.U(693286680)
                val rowPolicy = d0.p1_2.a(d0.l_2.a, g1.a_2.j, composerImpl)
                composerImpl.U(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.p()
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                if (!validApplier) {
                    ec.b_2.v0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.j0()
                }
                ec.b_2.c1(composerImpl, rowPolicy, setMeasurePolicy)
                ec.b_2.c1(composerImpl, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != rowHash) {
                    x.e_2.m(rowHash, composerImpl, rowHash, setKeyHash)
                }
                x.e_2.o(composerImpl, rowContent, composerImpl, zero, 2058660585)
                val lineColor = MyTheme.colors(composerImpl).dividerColor
                val dashLength = CommonComposables.dpToPx(8, composerImpl)
                val dashGap = CommonComposables.dpToPx(2, composerImpl)
                val strokeWidth = CommonComposables.dpToPx(1, composerImpl)
                val modifierB = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.c(modifier,
                        1.0f), 14f, 0.0f, 2)
                // The same 18 is reused in titleModifier below, so changing it moves both the
                // line's padding and the title's.
                val bottomPadding = 18f
                val modifierC = androidx.compose.foundation.layout.a_2.r(modifierB, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                composerImpl.U(-1547174629)
                // DashedLineDrawLambda is rebuilt only when flag is true or K() returned empty.
                // Otherwise the value K() returned is used as onDraw, so a change of theme colour
                // or density is needed to replace it.
                val flag = composerImpl.d(dashLength) or composerImpl.d(dashGap) or composerImpl.f(lineColor) or composerImpl.d(strokeWidth)
                var func = composerImpl.K()
                val empty = u0.m_2.a
                if (flag || func === empty) {
                    func = DashedLineDrawLambda(dashLength, dashGap, strokeWidth, lineColor)
                    composerImpl.g0(func)
                }
                val onDraw = func as Function1<*, *>
                composerImpl.t(false)
                androidx.compose.foundation.a_2.a(modifierC, onDraw, composerImpl, 6)
                x.e_2.p(composerImpl, false, true, false, false)

                // The title takes the headline style, line height 22 and the colour from
                // g3_2.c(...).e(). It passes 0L in the size slot where the other texts pass a
                // size.
                val title = voucherDetailItem.title
                val textSpacing = AppDimens.textSpacing
                val titleModifier = androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, bottomPadding, 0.0f, textSpacing, 5)
                val titleColor = g3_2.c(composerImpl).e()
                val titleStyle = MyTheme.typography(composerImpl).headline
                val titleLineHeight = i6.f_2.L0(22)
                r8_2.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, u2.i_2(3), titleLineHeight, 0, false, 0, 0, null, titleStyle, composerImpl,
                        0, 6, 63992)
                composerImpl.U(596404746)
                // The description is emitted only when it is non-null. Its textSpacing modifier
                // exists only inside this branch, so a missing description adds no space.
                val description = voucherDetailItem.description
                if (description != null) {
                    val descriptionModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, textSpacing, 1)
                    val descriptionSize = i6.f_2.L0(14)
                    val descriptionColor = MyTheme.colors(composerImpl).primary
                    val descriptionLineHeight = i6.f_2.L0(20)
                    r8_2.b(description, descriptionModifier, descriptionColor, descriptionSize, null, null, null, 0L, null, u2.i_2(3), descriptionLineHeight, 0, false, 0, 0, null,
                            null, composerImpl, 3072, 6, 129520)
                }
                composerImpl.t(false)

                // Whole days left until the voucher expires
                val validUntil = voucherDetailItem.validUntil
                val daysLeft: Long?
                if (validUntil != null) {
                    val formatter: DateTimeFormatter = DateFormats.formatter
                    daysLeft = Duration.between(LocalDateTime.now(), validUntil).toDays()
                } else {
                    daysLeft = null
                }
                composerImpl.U(596405205)
                // Only 0 and above pass this check. 0 selects validityToday, 1 selects
                // validityTomorrow, and anything larger is formatted into voucherTicket_validity,
                // so 5 shows that string with 5.
                if (daysLeft != null && daysLeft > -1L) {
                    // The value from composerImpl.m(c2.y0_2.b) must be a Context, or the cast
                    // throws.
                    val context = composerImpl.m(c2.y0_2.b) as Context
                    val days: Long = daysLeft
                    val validityText: String
                    if (days == 0L) {
                        validityText = context.getString(R.string.voucherTicket_validityToday)
                    } else if (days == 1L) {
                        validityText = context.getString(R.string.voucherTicket_validityTomorrow)
                    } else {
                        validityText = context.getString(R.string.voucherTicket_validity, daysLeft)
                    }
                    // The validity text attaches DaysRemainingSemanticsLambda through h2.l_2.a,
                    // with textSpacing and gap in its padding call.
                    val validityModifier = h2.l_2.a(androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, textSpacing, 0.0f, AppDimens.gap, 5),
                            false, DaysRemainingSemanticsLambda.INSTANCE)
                    val validitySize = i6.f_2.L0(14)
                    r8_2.b(validityText, validityModifier, MyTheme.colors(composerImpl).primary, validitySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 3072, 0, 131056)
                }
                composerImpl.t(false)
                composerImpl.U(596406051)
                val usageCount = voucherDetailItem.usageCount
                // The counter and the gap above it appear only for a non-null usageCount. toInt()
                // narrows the value before it is passed.
                if (usageCount != null) {
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.e(modifier, AppDimens.gap),
                            composerImpl)
                    CounterComposables.counter(null, usageCount.toInt(), composerImpl, 0, 1)
                }
                composerImpl.t(false)
                // This spacing call runs even when neither the counter nor the activation control
                // appears.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.e(modifier, spacing), composerImpl)
                composerImpl.U(596406326)
                // The control appears only when the caller passes enabled and the item is
                // activatable. Its fourth argument is true only when the item has no
                // disabledReason.
                if (enabled && voucherDetailItem.activatable) {
                    val id = voucherDetailItem.id
                    i6.f_2.a(null, 0.0f, voucherDetailItem.activationState, disabledReason == null, id, lambdaA, composerImpl, 0, 3)
                }
                composerImpl.t(false)
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.e(modifier, textSpacing), composerImpl)
                composerImpl.U(-265194913)
                // The whole legal block, including its remembered state, is composed only when
                // legalText is non-null.
                if (voucherDetailItem.legalText != null) {
                    // Whether the legal text dialog is shown
                    composerImpl.U(596406850)
                    var dialogState = composerImpl.K()
                    if (dialogState === empty) {
                        // The holder is created from expanded only when K() returns empty. After
                        // that the stored holder is reused, so a later change of expanded does not
                        // replace it.
                        dialogState = ec.b_2.O0(expanded, t3_2.a)
                        composerImpl.g0(dialogState)
                    }
                    val showLegalText = dialogState as u0.j1_2
                    composerImpl.t(false)
                    val centerVertically = g1.a_2.k
                    val rowArrangement = d0.l_2.e
                    val gap = AppDimens.gap
                    val legalBackground = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.a_2.r(modifier, 0.0f,
                            textSpacing, 0.0f, gap, 5), g3_2.c(composerImpl).a(), k0.h_2.a(5))
                    composerImpl.U(596407309)
                    var openDialog = composerImpl.K()
                    if (openDialog === empty) {
                        // onOpen here and onClose below are both built by l0.m_2 around the same
                        // showLegalText holder and differ only in 14 versus 15. Each is created
                        // once and then reused.
                        openDialog = l0.m_2(showLegalText, 14)
                        composerImpl.g0(openDialog)
                    }
                    val onOpen = openDialog as Function0<*>
                    composerImpl.t(false)
                    // The legal row's modifier chain starts from legalBackground, which uses
                    // textSpacing, gap and a k0.h_2.a(5) shape argument, adds onOpen, then the 1.0
                    // and 6 values.
                    val legalRowModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.a_2.i(legalBackground,
                            onOpen), 1.0f), 0.0f, 6f, 1)
                    composerImpl.U(693286680)
                    val legalRowPolicy = d0.p1_2.a(rowArrangement, centerVertically, composerImpl)
                    composerImpl.U(-1323940314)
                    val legalRowHash = composerImpl.P
                    val legalRowLocals = composerImpl.p()
                    val legalRowContent = androidx.compose.ui.layout.a_2.j(legalRowModifier)
                    // This tests applier directly instead of validApplier. The result is the same,
                    // because applier was read once above.
                    if (applier !is u0.e_2) {
                        ec.b_2.v0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    ec.b_2.c1(composerImpl, legalRowPolicy, setMeasurePolicy)
                    ec.b_2.c1(composerImpl, legalRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != legalRowHash) {
                        x.e_2.m(legalRowHash, composerImpl, legalRowHash, setKeyHash)
                    }
                    x.e_2.o(composerImpl, legalRowContent, composerImpl, zero, 2058660585)
                    // The icon is a drawable referenced by a numeric resource id. It gets gap in
                    // its padding and the same g3_2 colour as the 12-size label beside it.
                    val icon = i6.f_2.t1(2131230997, composerImpl)
                    val iconModifier = androidx.compose.foundation.layout.a_2.r(modifier, 0.0f, 0.0f, gap, 0.0f, 11)
                    c4_2.a(56, 0, g3_2.c(composerImpl).e(), composerImpl, iconModifier, icon, null)
                    r8_2.b(q1.b_2.U(R.string.voucherTicket_openLegalText, composerImpl), null, g3_2.c(composerImpl).e(),
                            i6.f_2.L0(12), null, o2.d0_2.z, null, 0L, null, u2.i_2(3), 0L, 0, false, 0, 0, null,
                            null, composerImpl, 199680, 0, 130514)
                    composerImpl.U(596408202)
                    // The dialog is composed only while showLegalText.value is true. onClose comes
                    // first, the confirm content holds the legalTextUnderstood text and the
                    // holder, the header is VoucherDialogContent.header, and the body is
                    // LegalTextLambda over this item with 2.
                    if (showLegalText.value as Boolean) {
                        val confirmText = j2.f_2(q1.b_2.U(R.string.voucherTicket_legalTextUnderstood, composerImpl),
                                null, 6)
                        composerImpl.U(-1547169385)
                        var closeDialog = composerImpl.K()
                        if (closeDialog === empty) {
                            closeDialog = l0.m_2(showLegalText, 15)
                            composerImpl.g0(closeDialog)
                        }
                        val onClose = closeDialog as Function0<*>
                        composerImpl.t(false)
                        o0.w1_2.a(onClose, aa.a_2.r(composerImpl, -1258379980, d0.w_2(27, confirmText, showLegalText)), null, null,
                                VoucherDialogContent.header, aa.a_2.r(composerImpl, 1533253432, LegalTextLambda(voucherDetailItem, 2)), null, 0L, 0L, null, composerImpl,
                                221238, 972)
                    }
                    x.e_2.p(composerImpl, false, false, true, false)
                    composerImpl.t(false)
                }
                // These two closing calls run whether or not legalText exists, and they are the
                // last steps of the ticket layout.
                x.e_2.p(composerImpl, false, false, true, false)
                composerImpl.t(false)
            }
        }
    }

}
