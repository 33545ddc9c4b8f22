package app.widgets

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.content.ContentSection
import app.content.LoyaltyCardLoggedIn
import app.content3.LoyaltyCardContent
import app.theme.AppDimens
import at.penny.app.R

/** Content page sections drawn as widgets: the loyalty card, the service banner, and sections no other composable takes. */
object ViewBindings {
    /** The logged-in customer's loyalty card: its barcode ([LoyaltyCardLoggedIn.binaryCard], a Base64 image) and numbers. */
    @Composable
    fun renderLoyaltyCardLoggedIn(card: LoyaltyCardLoggedIn) {
        val barcode = remember(card.binaryCard) {
            runCatching { Base64.decode(card.binaryCard, Base64.DEFAULT) }.getOrNull()
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.let { it to it.width.toFloat() / it.height }
        }
        LoyaltyCardContent(barcode, card)()
    }

    /** A section without a composable of its own (articles, points and discount collectors): nothing is drawn. */
    @Composable
    fun renderContentItemCard(section: ContentSection) = Unit

    /** The cart's service and timeslot, each opening its choice. */
    @Composable
    fun renderServiceBanner(onServiceClicked: () -> Unit, onTimeslotClicked: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = AppDimens.defaultPadding)) {
            TextButton(onServiceClicked, Modifier.weight(1f)) { Text(stringResource(R.string.serviceBanner_service)) }
            TextButton(onTimeslotClicked, Modifier.weight(1f)) { Text(stringResource(R.string.serviceBanner_timeslot)) }
        }
    }
}
