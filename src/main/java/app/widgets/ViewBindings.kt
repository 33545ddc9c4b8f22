package app.widgets

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.article4.Link
import app.content.AvailableItem
import androidx.compose.ui.res.stringResource
import app.content.ContentSection
import app.content.LoyaltyCardLoggedIn
import app.content.RedeemedItem
import app.snackbar.Text as UiText
import app.content3.LoyaltyCardContent
import app.theme.AppDimens
import app.theme.MyTheme
import content.LoginState
import content.PointsCollectorLoggedIn
import content.PointsLimitAndPass
import content.PointsPassOnly
import content.PointsState
import content.PointsWithLimit
import extensions.openLink
import images.ComposeUtils
import uitext.resolveText
import at.penny.app.R

/** Content page sections drawn as widgets: the loyalty card, the service banner, and sections no other composable takes. */
object ViewBindings {
    /** The logged-in customer's loyalty card: its barcode ([LoyaltyCardLoggedIn.binaryCard], a Base64 image) and numbers. */
    @Composable
    fun renderLoyaltyCardLoggedIn(card: LoyaltyCardLoggedIn) {
        // Keyed on the Base64 string, so decoding runs again only when the card's barcode changes,
        // not on every recomposition.
        val barcode = remember(card.binaryCard) {
            // Malformed Base64 throws IllegalArgumentException, caught here. Undecodable bytes
            // make decodeByteArray return null. Either way the barcode is null. A 600 by 150 image
            // pairs with a ratio of 4.0.
            runCatching { Base64.decode(card.binaryCard, Base64.DEFAULT) }.getOrNull()
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.let { it to it.width.toFloat() / it.height }
        }
        LoyaltyCardContent(barcode, card)()
    }

    /**
     * The points collector (for a logged-in customer its points, against the limit where its mode has
     * one) and the discount collector (the coin balance with the discounts left, or that the voucher
     * was redeemed); a tap opens the section's link.
     */
    @Composable
    fun renderContentItemCard(section: ContentSection) {
        // A section of none of these types draws nothing.
        when (section) {
            is LoginState -> card(section.link) {
                Text(section.headline, style = MyTheme.typography.title2)
                Text(section.description, style = MyTheme.typography.pointsCollectorDescription)
                // Only the logged-in collector shows points. Any other login state shows just its
                // headline and description.
                if (section is PointsCollectorLoggedIn) points(section)
            }
            is AvailableItem -> card(section.infoTextLink) {
                balance(section.joeCoinsBalance, section.joeCoinsBalanceDescription)
                // Each discount gets its own row. An empty list leaves only the balance.
                section.discounts.forEach { discount ->
                    Row(Modifier.padding(top = AppDimens.gap), verticalAlignment = Alignment.CenterVertically) {
                        Text(discount.title.resolved(), Modifier.weight(1f), style = MyTheme.typography.title3)
                        Text(discount.description.resolved(), style = MyTheme.typography.body2)
                    }
                    // A voucher title is shown under its discount only when the discount has one.
                    discount.voucher?.let { Text(it.title, style = MyTheme.typography.caption) }
                }
            }
            is RedeemedItem -> card(section.infoTextLink) {
                balance(section.joeCoinsBalance, section.joeCoinsBalanceDescription)
                Text(section.infoText.resolved(), Modifier.padding(top = AppDimens.gap), style = MyTheme.typography.body1)
            }
        }
    }

    /** The points (in a limit mode against the limit, with the limit's icon once it is reached); the pass-only mode shows none. */
    @Composable
    private fun points(collector: PointsCollectorLoggedIn) {
        val mode = collector.mode
        // The pass-only mode returns before the row, so it shows no icon, label, count or bar.
        if (mode == PointsPassOnly) return
        // The limit is kept only in the two limit modes. In any other mode it is dropped even when
        // the collector has one.
        val limit = collector.limit?.takeIf { mode is PointsWithLimit || mode is PointsLimitAndPass }
        // Outside the limit modes the state is null, so the plain point icon is shown.
        val state = (mode as? PointsWithLimit)?.pointsState ?: (mode as? PointsLimitAndPass)?.pointsState
        Row(Modifier.padding(top = AppDimens.gap), verticalAlignment = Alignment.CenterVertically) {
            ComposeUtils.image(if (state == PointsState.REDEEMABLE) collector.limitReachedIcon else collector.pointIcon, Modifier.size(24.dp))
            collector.pointsLabel?.let { Text(it, Modifier.padding(horizontal = AppDimens.gap).weight(1f)) }
            // With pointsText "30" and a limit of 50, this reads "30 / 50".
            Text(if (limit != null) "${collector.pointsText} / $limit" else collector.pointsText, style = MyTheme.typography.title2)
        }
        // The positive check guards the division below. A zero or negative limit still shows in
        // the text, but no bar is drawn.
        if (limit != null && limit > 0) {
            // Null points count as 0. 30 of 50 gives 0.6, while 80 of 50 is clamped to 1.
            LinearProgressIndicator(((collector.points ?: 0).toFloat() / limit).coerceIn(0f, 1f), Modifier.fillMaxWidth().padding(top = AppDimens.gap))
        }
    }

    @Composable
    private fun balance(balance: UiText, description: UiText) {
        Text(balance.resolved(), style = MyTheme.typography.title1)
        Text(description.resolved(), style = MyTheme.typography.caption)
    }

    @Composable
    private fun UiText.resolved() = resolveText(LocalContext.current)

    /** A card of a section, which opens [link] when tapped. */
    @Composable
    private fun card(link: Link?, content: @Composable () -> Unit) {
        val context = LocalContext.current
        // The !! holds because clickable is disabled when the link is null, so the handler never
        // runs then.
        Card(Modifier.fillMaxWidth().padding(AppDimens.defaultPadding).clickable(enabled = link != null) { openLink(context, link!!) }) {
            Column(Modifier.padding(AppDimens.cardPadding)) { content() }
        }
    }

    /** The cart's service and timeslot, each opening its choice. */
    @Composable
    fun renderServiceBanner(onServiceClicked: () -> Unit, onTimeslotClicked: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = AppDimens.defaultPadding)) {
            // Both buttons take weight 1, so they split the row's width equally.
            TextButton(onServiceClicked, Modifier.weight(1f)) { Text(stringResource(R.string.serviceBanner_service)) }
            TextButton(onTimeslotClicked, Modifier.weight(1f)) { Text(stringResource(R.string.serviceBanner_timeslot)) }
        }
    }
}
