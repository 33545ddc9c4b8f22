package app.logs

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article4.VoucherDetailItem
import app.theme.AppDimens
import app.theme.MyTheme
import app.voucher.ui.DashedLineDrawLambda
import at.penny.app.R
import images.ComposeUtils
import java.time.Duration
import java.time.LocalDateTime

/**
 * Helpers that screens of several areas share under one name (the shrinker merged them into one
 * class): the developer mock scenarios, lazy values and tappable parts of a text.
 */
open class UiHelpers {
    companion object {
        /** A copy of [values] with [key] set to [flag]. */
        @JvmStatic
        fun mapWithFlag(key: String, values: Map<String, Boolean>, flag: Boolean): Map<String, Boolean> = values + (key to flag)

        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

        /** Makes [start] until [end] of [text] a link that runs [onClick] when tapped. */
        @JvmStatic
        fun setClickableSpan(text: Spannable, start: Int, end: Int, onClick: () -> Unit) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * The vouchers of a voucher detail side by side, [selectedPosition] first; [onAction] takes a
         * voucher into the cart (true) or out of it, with its id.
         */
        @Composable
        fun renderVoucherList(
            vouchers: List<VoucherDetailItem>,
            isCart: Boolean,
            onAction: (Boolean, String) -> Unit,
            selectedPosition: Int,
        ) {
            val pagerState = rememberPagerState(initialPage = selectedPosition) { vouchers.size }
            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                Card(
                    Modifier.padding(AppDimens.spacing).verticalScroll(rememberScrollState()),
                    shape = RoundedCornerShape(AppDimens.spacingS),
                ) {
                    renderVoucherDialog(vouchers[page], isCart, onAction, false)
                }
            }
        }

        /**
         * The ticket of one voucher: its image (or why it can't be used, or that it has no barcode),
         * a dashed tear line, title, description, the days it is still valid and its fine print,
         * which opens in a dialog ([legalTextOpen] shows that dialog at once). [enabled] and [onAction]
         * drive the voucher's activation control, shown only for vouchers that can be activated: the
         * backend's vouchers don't say so, so it is not drawn.
         */
        @Composable
        fun renderVoucherDialog(
            voucher: VoucherDetailItem,
            enabled: Boolean,
            onAction: ((Boolean, String) -> Unit)?,
            legalTextOpen: Boolean,
        ) {
            val colors = MyTheme.colors
            Column(Modifier.padding(AppDimens.spacing), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.height(148.dp).width(226.dp)) {
                    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                        val image = voucher.image
                        if (image != null) {
                            ComposeUtils.image(image, Modifier.padding(top = AppDimens.sectionSpacing).width(226.dp).height(100.dp))
                        } else if (voucher.disabledReason != null) {
                            Text(voucher.disabledReason, Modifier.fillMaxWidth().height(100.dp), colors.primary, textAlign = TextAlign.Center)
                        } else {
                            Spacer(Modifier.weight(1f))
                            Text(stringResource(R.string.voucherTicket_barcodeNotAvailableTitle), Modifier.padding(bottom = AppDimens.gap),
                                colors.primary, 14.sp, textAlign = TextAlign.Center)
                            Text(stringResource(R.string.voucherTicket_barcodeNotAvailableDescription), Modifier.padding(top = AppDimens.gap),
                                colors.primary, 14.sp, textAlign = TextAlign.Center, lineHeight = 18.sp, maxLines = 2)
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
                val density = LocalDensity.current
                Canvas(Modifier.fillMaxWidth().padding(horizontal = 14.dp).padding(bottom = 18.dp).height(1.dp),
                    with(density) { DashedLineDrawLambda(8.dp.toPx(), 2.dp.toPx(), 1.dp.toPx(), colors.outlineVariant) })
                Text(voucher.title, Modifier.padding(top = 18.dp, bottom = AppDimens.textSpacing),
                    style = MyTheme.typography.title2, textAlign = TextAlign.Center, lineHeight = 22.sp)
                voucher.description?.let {
                    Text(it, Modifier.padding(vertical = AppDimens.textSpacing), colors.primary, 14.sp,
                        textAlign = TextAlign.Center, lineHeight = 20.sp)
                }
                // Whole days left, truncated: 30 hours ahead is "tomorrow", 23 hours ahead and up to a
                // day past are "today"; a day or more past shows nothing.
                val daysLeft = voucher.validUntil?.let { Duration.between(LocalDateTime.now(), it).toDays() }
                if (daysLeft != null && daysLeft > -1L) {
                    val context = LocalContext.current
                    val validity = when (daysLeft) {
                        0L -> context.getString(R.string.voucherTicket_validityToday)
                        1L -> context.getString(R.string.voucherTicket_validityTomorrow)
                        else -> context.getString(R.string.voucherTicket_validity, daysLeft)
                    }
                    Text(validity, Modifier.padding(top = AppDimens.textSpacing, bottom = AppDimens.gap).testTag("daysRemaining"),
                        colors.primary, 14.sp)
                }
                Spacer(Modifier.height(AppDimens.spacing))
                val finePrint = voucher.finePrint
                if (finePrint != null) {
                    var showFinePrint by remember { mutableStateOf(legalTextOpen) }
                    Row(
                        Modifier.padding(top = AppDimens.textSpacing, bottom = AppDimens.gap)
                            .background(colors.material.background, RoundedCornerShape(5))
                            .clickable { showFinePrint = true }
                            .fillMaxWidth().padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Outlined.Info, null, Modifier.padding(end = AppDimens.gap), colors.material.onBackground)
                        Text(stringResource(R.string.voucherTicket_openLegalText), color = colors.material.onBackground, fontSize = 12.sp)
                    }
                    if (showFinePrint) {
                        AlertDialog(
                            onDismissRequest = { showFinePrint = false },
                            confirmButton = {
                                TextButton({ showFinePrint = false }) { Text(stringResource(R.string.voucherTicket_legalTextUnderstood)) }
                            },
                            title = voucher.finePrintTitle?.let { { Text(it) } },
                            text = { Text(finePrint) },
                        )
                    }
                }
            }
        }
    }
}
