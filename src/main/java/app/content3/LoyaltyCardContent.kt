/*
 * Draws a loyalty card: a column with a horizontal gradient holds a white strip showing the card
 * image, followed by a row of up to two labelled numbers. The class keeps the bitmap-and-ratio
 * pair and the card details, and invoke() reads them on each composition. Both labels get the same
 * remembered font-size state object and share the row width equally.
 */
package app.content3

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.components.LabeledText
import app.components.bitmapPainter
import app.content.LoyaltyCardLoggedIn
import app.snackbar.DynamicMessage
import app.snackbar.StaticMessage
import app.theme.AppDimens
import app.theme.MyTheme
import at.penny.app.R

/**
 * bitmapRatio pairs the image with its width-to-height ratio, and when the whole pair is null the
 * image falls back to a ratio of 0.5.
 */
class LoyaltyCardContent(private val bitmapRatio: Pair<Bitmap, Float>?,private val cardDetails: LoyaltyCardLoggedIn){
    @Composable
    operator fun invoke() {
        // An end offset with infinite x makes the gradient run from the left edge across the full
        // width of the column, with no vertical change.
        Column(
                modifier = Modifier
                        .background(
                                Brush.linearGradient(colors = MyTheme.colors.clubGradient, start = Offset(0f, 0f), end = Offset(Float.POSITIVE_INFINITY, 0f))
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier
                    .background(Color.White, RectangleShape)
            ) {
                // Padding comes before aspectRatio in the chain, so the ratio shapes the area
                // inside the padding and not the padded box. For example, a ratio of 1.6 gives an
                // inner area 1.6 times as wide as it is tall.
                Image(
                        modifier = Modifier
                                .padding(horizontal = AppDimens.cardPadding,vertical = AppDimens.cardVerticalPadding)
                                .aspectRatio(bitmapRatio?.second ?: 0.5f),
                        painter = bitmapPainter(bitmapRatio?.first),
                        contentDescription = null,
                        colorFilter = null,
                )
            }

            // State handed to both labels below
            val fontSize = remember { mutableStateOf<TextUnit?>(null) }
            // Both labels use weight(1f), so with both present each gets half the padded row, and
            // with only one present it fills the row alone.
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth(1f).padding(AppDimens.cardPadding)
            ) {
                // align tracks position in the row: the first label shown is aligned Start, and
                // any later label is aligned End.
                var align = Alignment.Start
                cardDetails.memberNumber?.let { memberNumber ->
                    LabeledText(
                            StaticMessage(R.string.loyaltyCard_membershipNumber_title),
                            DynamicMessage(memberNumber),
                            Modifier.weight(1f),
                            align,
                            fontSize
                    )
                    // This switch only affects the card-number label, so if memberNumber is null
                    // the card number keeps Start alignment.
                    align = Alignment.End
                }
                // The card number is always placed second, so when both numbers exist it sits to
                // the right of the member number.
                cardDetails.cardNumber?.let { cardNumber ->
                    LabeledText(
                            StaticMessage(R.string.loyaltyCard_cardNumber_title),
                            DynamicMessage(cardNumber),
                            Modifier.weight(1f),
                            align,
                            fontSize
                    )
                }
            }
        }
    }
}
