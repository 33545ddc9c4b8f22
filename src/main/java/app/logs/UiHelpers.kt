package app.logs

import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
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
import content.TextAlign as BlockAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article4.Link
import app.article4.UserConfirmation
import app.article4.VoucherDetailItem
import app.components.SectionComposables
import app.content.AccountWidget
import app.content.AchievementProgressbarVisualization
import app.executor.ComposerUtils
import app.content.AchievementCircleVisualization
import app.content.Block
import app.content.BoosterSlider
import app.content.ContentCard
import app.content.ContentCardList
import app.content.ContentPageButton
import app.content.ContentPagePointsWithLabel
import app.content.ContentPageText
import app.content.Headline
import app.content.IconButton
import app.content.ImageSlider
import app.content.ItemModel
import app.content.LoggedIn
import app.content.MenuItemDestructive
import app.content.MilestoneList
import app.content.RewardItem
import app.content.SavingsList
import app.content3.ActionBar
import app.content3.ModifiedContentLambda
import app.content3.openContentCard
import content.CardLayout
import content.Divider as DividerBlock
import content.HeadlineLevel
import content.Spacer as SpacerBlock
import extensions.openLink
import app.theme.AppDimens
import app.theme.MyTheme
import app.voucher.ui.DashedLineDrawLambda
import app.voucher.ui.VoucherShape
import androidx.compose.foundation.shape.CornerSize
import at.penny.app.R
import images.ComposeUtils
import cards.BoosterCard
import components.Carousel
import components.PagerIndicator
import components.rememberCarouselState
import listitems.RewardItemView
import paging.PageCountProvider
import state.PageContent
import theme.AppTheme
import theme.Spacing
import widgets.PageIndexMapper
import uitext.resolveText
import java.time.Duration
import java.time.LocalDateTime
import app.analytics.AnalyticsEvent
import app.analytics.FilterAction
import tracking.trackEvent

/**
 * Helpers that screens of several areas share under one name (the shrinker merged them into one
 * class): the developer mock scenarios, lazy values, tappable parts of a text and coroutine starts.
 */
open class UiHelpers {
    companion object {
        /** A copy of [values] with [key] set to [flag]. */
        @JvmStatic
        fun mapWithFlag(key: String, values: Map<String, Boolean>, flag: Boolean): Map<String, Boolean> = values + (key to flag)

        /** Starts [block] in [scope] (the call form of kotlinx `launch` with its defaults). */
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int) =
            scope.launch(block = block)

        /**
         * mode decides locking. SYNCHRONIZED runs the initializer once across threads, PUBLICATION
         * may run it more than once, and NONE suits a single thread only.
         */
        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

        /** Makes [start] until [end] of [text] a link that runs [onClick] when tapped. */
        @JvmStatic
        fun setClickableSpan(text: Spannable, start: Int, end: Int, onClick: () -> Unit) {
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link. start and
            // end must lie within text with start not after end, or setSpan throws. Taps only
            // reach the span when the TextView has a movement method such as LinkMovementMethod.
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
            // The state is remembered, so selectedPosition only counts on first composition. The
            // page count lambda reads vouchers.size on each call, so the pager follows a changed
            // list.
            val pagerState = rememberPagerState(initialPage = selectedPosition) { vouchers.size }
            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                // The ticket's notches sit at its tear line, under the image.
                Card(
                    Modifier.padding(AppDimens.spacing).verticalScroll(rememberScrollState()),
                    shape = VoucherShape(10f, CornerSize(AppDimens.spacingS)),
                ) {
                    // Passing false means no page opens its fine print by itself.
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
                // A fixed 148 by 226 dp box, so the tear line below sits at the same height
                // whatever the slot shows.
                Box(Modifier.height(148.dp).width(226.dp)) {
                    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                        val image = voucher.image
                        // An image takes precedence over a disabled reason. The barcode notice
                        // shows only when both are missing.
                        if (image != null) {
                            ComposeUtils.image(image, Modifier.padding(top = AppDimens.sectionSpacing).width(226.dp).height(100.dp))
                        } else if (voucher.disabledReason != null) {
                            Text(voucher.disabledReason, Modifier.fillMaxWidth().height(100.dp), colors.primary, textAlign = TextAlign.Center)
                        } else {
                            // This spacer and the one below have equal weight, which centres the
                            // two notice lines vertically in the box.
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
                // The 8, 2 and 1 dp reach the draw lambda as pixels for the current density. At
                // density 2 they become 16, 4 and 2 px.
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
                    // From two days on, the counted string is used with the number filled in, for
                    // example 5.
                    val validity = when (daysLeft) {
                        0L -> context.getString(R.string.voucherTicket_validityToday)
                        1L -> context.getString(R.string.voucherTicket_validityTomorrow)
                        else -> context.getString(R.string.voucherTicket_validity, daysLeft)
                    }
                    // The tag lets UI tests find the validity line.
                    Text(validity, Modifier.padding(top = AppDimens.textSpacing, bottom = AppDimens.gap).testTag("daysRemaining"),
                        colors.primary, 14.sp)
                }
                Spacer(Modifier.height(AppDimens.spacing))
                val finePrint = voucher.finePrint
                if (finePrint != null) {
                    // remember has no keys, so only the first legalTextOpen counts. A later change
                    // neither opens nor closes the dialog.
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
                        // Tapping outside and the confirm button both just close the dialog. With
                        // no finePrintTitle, the dialog has no title.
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
    
        /** The coins section: a logged-in customer's coins and vouchers, else a login; it opens its link. */
        @Composable
        fun renderCoinsCard(widget: AccountWidget) {
            val context = LocalContext.current
            // The card is only clickable with a link, so the `!!` runs only when a link was
            // present.
            Card(Modifier.fillMaxWidth().padding(AppDimens.defaultPadding).clickable(enabled = widget.link != null) { openLink(context, widget.link!!) }) {
                Column(Modifier.padding(AppDimens.cardPadding)) {
                    // Any widget that is not LoggedIn shows the logged-out text.
                    if (widget is LoggedIn) {
                        Text(stringResource(R.string.coinsWidget_coins, widget.coins), style = MyTheme.typography.title2)
                        Text(stringResource(R.string.coinsWidget_vouchers, widget.vouchers), style = MyTheme.typography.body2)
                    } else {
                        Text(stringResource(R.string.coinsWidget_loggedOut), style = MyTheme.typography.body1)
                    }
                }
            }
        }

        /** A menu item: its icon, text and detail, opening its link. */
        @Composable
        fun renderContentItem(item: ItemModel) {
            val context = LocalContext.current
            // The row stays clickable without a link, but the tap then does nothing.
            menuRow(item, MyTheme.colors.material.onSurface) { item.link?.let { openLink(context, it) } }
        }

        /** The destructive menu item, drawn as a menu item. */
        @Composable
        fun renderLogoutContent(item: MenuItemDestructive) = renderContentItem(item)

        /** The destructive menu item of the page, which logs the customer out. */
        @Composable
        fun renderLogoutItem(item: MenuItemDestructive, onLogout: () -> Unit) = menuRow(item, MyTheme.colors.error, onLogout)

        @Composable
        private fun menuRow(item: ItemModel, color: androidx.compose.ui.graphics.Color, onClick: () -> Unit) {
            // clickable comes before padding, so the padding is part of the tap target.
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(AppDimens.defaultPadding), verticalAlignment = Alignment.CenterVertically) {
                item.icon?.let { ComposeUtils.image(it, Modifier.size(24.dp).padding(end = AppDimens.gap)) }
                // The weight gives the text the remaining width, which keeps the detail at the
                // end.
                Text(item.text, Modifier.weight(1f), color, style = MyTheme.typography.body1)
                item.detail?.let { Text(it, color = MyTheme.colors.onSurfaceMuted, style = MyTheme.typography.body2) }
            }
        }

        /** The blocks of a content container, one under the other; a block with a link opens it when tapped. */
        @Composable
        fun renderContentList(blocks: List<Block>) {
            val context = LocalContext.current
            val padding = Modifier.padding(horizontal = AppDimens.defaultPadding, vertical = AppDimens.gap)
            Column {
                blocks.forEach { block ->
                    when (block) {
                        is Headline -> renderItemRow(block)
                        is ContentPageText -> Text(block.text, Modifier.padding(horizontal = AppDimens.defaultPadding), style = MyTheme.typography.body1)
                        is ImageSlider -> SectionComposables.renderImageSlider(block)
                        is SpacerBlock -> Spacer(Modifier.height(block.height.dp))
                        is DividerBlock -> Divider()
                        is IconButton -> Row(Modifier.fillMaxWidth().clickable(enabled = block.link != null) { openLink(context, block.link!!) }.then(padding),
                            verticalAlignment = Alignment.CenterVertically) {
                            ComposeUtils.image(block.icon, Modifier.size(32.dp))
                            Text(block.text.resolveText(context), Modifier.padding(start = AppDimens.gap), style = MyTheme.typography.imageButton)
                        }
                        is ContentPagePointsWithLabel -> Row(padding, verticalAlignment = Alignment.CenterVertically) {
                            Text(block.points, style = MyTheme.typography.title1)
                            Text(block.text, Modifier.padding(start = AppDimens.gap), style = MyTheme.typography.body1)
                        }
                        is AchievementCircleVisualization -> Column(padding.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            // A fixed 96 dp ring with a 4 dp border in the primary colour, with
                            // the amount centred inside.
                            Box(Modifier.size(96.dp).border(4.dp, MyTheme.colors.primary, CircleShape), contentAlignment = Alignment.Center) {
                                Text(block.amount, style = MyTheme.typography.title1)
                            }
                            block.image?.let { ComposeUtils.image(it, Modifier.padding(top = AppDimens.gap).size(32.dp)) }
                            Text(block.text, Modifier.padding(top = AppDimens.gap), style = MyTheme.typography.body1, textAlign = TextAlign.Center)
                        }
                        // Each saving as the backend sends it: its values in one row.
                        is SavingsList -> Column(padding) {
                            // A map shows its values joined by two spaces, so {a=1, b=2} gives "1
                            // 2". Anything else shows its toString.
                            block.ageAggregateSavingsListDTO.forEach { saving ->
                                Text((saving as? Map<*, *>)?.values?.joinToString("  ") ?: saving.toString(), style = MyTheme.typography.body1)
                            }
                        }
                        is BoosterSlider -> drawPagerSection(block, padding)
                        is RewardItem -> drawItemRow(block, padding)
                        is AchievementProgressbarVisualization -> ComposerUtils.drawAchievementProgress(currentComposer, 0, block, padding, true)
                        is MilestoneList -> ModifiedContentLambda(padding, block, 0, 0, 0).invoke(currentComposer, 0)
                    }
                }
            }
        }

        /** A booster slider: its boosters in a carousel with a page indicator (moved from `UiBlockLambda` kind 14). */
        @Composable
        private fun drawPagerSection(firstArg: Any?, secondArg: Any?) {
            // The cast throws ClassCastException if firstArg is not a BoosterSlider.
            val boosterSlider = firstArg as BoosterSlider
            val pageCount = boosterSlider.boosters.size
            // Both pagers start at 1073741823, which is Int.MAX_VALUE / 2. This lets the carousel
            // scroll a long way in both directions. The real index is the page modulo pageCount; for
            // example, with 3 boosters, 1073741823 % 3 = 0, so the first booster is shown.
            val carouselState = rememberCarouselState(1073741823)
            Column(secondArg as Modifier) {
                // With zero or one booster there is nothing to swipe. The single card is shown
                // directly, and an empty list renders only the empty column.
                if (boosterSlider.boosters.size > 1) {
                    Carousel(
                        Modifier.fillMaxWidth(),
                        carouselState,
                        preloadPageCount = 1,
                        content = composableLambda(
                            currentComposer,
                            55076791,
                            true,
                            PageContent(boosterSlider, 1073741823, pageCount, 1),
                        ),
                    )
                    Spacer(Modifier.height(24.dp))
                    // The indicator's pager starts on the same middle page as the carousel.
                    val pagerState = rememberPagerState(1073741823, pageCount = PageCountProvider(carouselState, 3))
                    val activeColor = AppTheme.colors.accent
                    val inactiveColor = MaterialTheme.colors.surface
                    // The mapper is remembered per pageCount, so it is rebuilt only when the
                    // number of boosters changes.
                    PagerIndicator(
                        pagerState,
                        Modifier
                            .padding(top = Spacing.regular)
                            .align(Alignment.CenterHorizontally),
                        pageCount,
                        pageIndexMapping = remember(pageCount) { PageIndexMapper(pageCount) },
                        activeColor = activeColor,
                        inactiveColor = inactiveColor,
                        spacing = 8.dp,
                    )
                } else {
                    boosterSlider.boosters.firstOrNull()?.let { BoosterCard(it) }
                }
            }
        }

        /** A reward of a container (moved from `UiBlockLambda` kind 15). */
        @Composable
        private fun drawItemRow(firstArg: Any?, secondArg: Any?) {
            RewardItemView(firstArg as RewardItem, secondArg as Modifier)
        }

        /** A headline in the style of its level, aligned as it says. */
        @Composable
        fun renderItemRow(headline: Headline) {
            // An exhaustive when used as a value, so a new level does not compile until it gets a
            // style.
            val style = when (headline.headline) {
                HeadlineLevel.PAGE -> MyTheme.typography.h2
                HeadlineLevel.SECTION -> MyTheme.typography.title1
                HeadlineLevel.MENU -> MyTheme.typography.listHeadline
            }
            val align = when (headline.textAlign) {
                BlockAlign.LEFT -> TextAlign.Start
                BlockAlign.CENTER -> TextAlign.Center
                BlockAlign.RIGHT -> TextAlign.End
            }
            Text(headline.text, Modifier.fillMaxWidth(), style = style, textAlign = align)
        }

        /** The page's primary button. */
        @Composable
        fun renderClickableItem(button: ContentPageButton) = ActionBar(Modifier, LocalContext.current, button, 0).render()

        /** The page's secondary button. */
        @Composable
        fun renderItemWithAction(button: ContentPageButton) = ActionBar(Modifier, LocalContext.current, button, 1).render()

        /**
         * The cards of a vertical card list in rows of its column count, each card its image (in the
         * list's layout) over its title and, if the list shows them, subtitle, opening its link.
         */
        @Composable
        fun renderContentCardList(modifier: Modifier, list: ContentCardList, isCategory: Boolean) {
            // coerceAtLeast(1) keeps chunked from throwing on a column count of 0 or less.
            val columns = list.columnCount.coerceAtLeast(1)
            Column(modifier, verticalArrangement = Arrangement.spacedBy(AppDimens.gap)) {
                // 5 cards in 2 columns give rows of 2, 2 and 1.
                list.cards.chunked(columns).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.gap)) {
                        row.forEach { card -> contentCard(card, list.cardLayout, list.showSubtitle, Modifier.weight(1f)) }
                        // Weighted spacers fill a short last row so its cards stay as wide as
                        // those above. For 1 card in 2 columns, 1 spacer is added.
                        repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
        }

        @Composable
        private fun contentCard(card: ContentCard, layout: CardLayout, showSubtitle: Boolean, modifier: Modifier) {
            val context = LocalContext.current
            // The ratio is width over height: portrait 0.75, landscape about 1.33.
            val ratio = when (layout) {
                CardLayout.PORTRAIT -> 3f / 4f
                CardLayout.LANDSCAPE -> 4f / 3f
                CardLayout.SQUARE, CardLayout.ROUND -> 1f
            }
            Column(modifier.clickable { openContentCard(card, context) }) {
                // ROUND keeps the square ratio and is then clipped to a circle.
                ComposeUtils.image(
                    card.image,
                    Modifier.fillMaxWidth().aspectRatio(ratio).let { if (layout == CardLayout.ROUND) it.clip(CircleShape) else it },
                    ContentScale.Crop,
                )
                card.title?.let { Text(it, Modifier.padding(top = AppDimens.spacingXs), style = MyTheme.typography.contentCardTitle) }
                // With showSubtitle set, a card without a subtitle still gets an empty text line.
                if (showSubtitle) Text(card.subtitle.orEmpty(), style = MyTheme.typography.caption)
            }
        }

        /** Opens [link], after the customer agreed to the [confirmation] when the button asks for one. */
        fun showCancelDialog(context: Context, link: Link?, confirmation: UserConfirmation?) {
            // Without a link, nothing happens, not even the dialog.
            if (link == null) return
            if (confirmation == null) return openLink(context, link)
            // Shown with the platform dialog builder, so context must be able to show a window,
            // such as an activity. Cancel only closes the dialog.
            AlertDialog.Builder(context)
                .setTitle(confirmation.title)
                .setMessage(confirmation.description)
                .setPositiveButton(confirmation.confirmButtonTitle) { _, _ -> openLink(context, link) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        /** Reports the user [action] with the tracking parameters of [events]. */
        @JvmStatic
        fun logEvent(action: FilterAction, events: List<AnalyticsEvent>) =
            trackEvent(action.name, events.flatMap { it.toMap().entries }.joinToString(" ") { "${it.key}=${it.value}" })
    }
}
