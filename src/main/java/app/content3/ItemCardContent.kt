/*
 * Draws a clickable card for a Voucher: an image with badges in its four corners and optional
 * overlay text, then a title row with an optional save button, a one-line caption, and either a
 * count badge or a retry button. The image's aspect ratio lives in a remembered float state that
 * RemoteImage updates through onImageRatio. The image, badge column and overlay all read that
 * state, so they stay the same size when stacked in the Box. The selected flag hides the save
 * button and count and shows the retry button, and tapping anywhere on the card also calls
 * onRetry.
 */
package app.content3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import badge.BadgeImage
import common.SaveButton
import common.resolveText
import components.OverlayText
import components.RetryButton
import counter.CountBadge
import image.RemoteImage
import app.article4.Voucher
import datastore.flow.g3_2
import datastore.flow.r8_2
import app.snackbar.Text
import app.theme.AppDimens
import app.theme.MyTheme

@Composable
fun ItemCardContent(
    onRetry: () -> Unit,
    item: Voucher,
    caption: Text?,
    selected: Boolean,
    editable: Boolean,
    onTextChange: (String, Boolean) -> Unit,
) {
    // The lambda is remembered per onRetry instance, so clickable gets the same reference across
    // recompositions while onRetry stays unchanged.
    val onClick = remember(onRetry) { { onRetry() } }
    Column(
        modifier = Modifier
            .background(g3_2.c().h())
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = MyTheme.dimens.cardPaddingHorizontal,
                vertical = MyTheme.dimens.cardPaddingVertical,
            )
            .padding(
                horizontal = MyTheme.dimens.contentPaddingHorizontal,
                vertical = MyTheme.dimens.contentPaddingVertical,
            )
            .semantics { contentDescription = item.title },
    ) {
        // If either dimension is null, the 2.0 fallback below is used. With dimensions, 600 by 300
        // gives 2.0 and 400 by 800 gives 0.5.
        val width = item.image.width?.toFloat()
        val height = item.image.height?.toFloat()
        // Starts at the image's own width/height ratio, or 2:1 while it is unknown.
        val imageRatio = remember {
            // remember has no keys, so this start value is computed only on first composition. A
            // later item with other dimensions keeps the current ratio until onImageRatio reports
            // a new one.
            mutableFloatStateOf(if (width != null && height != null) width / height else 2.0f)
        }
        val overlayText = item.overlayText
        // The image is blurred while overlay text is shown on top of it.
        val blurRadius = if (overlayText != null) 5.dp else 0.dp
        Box {
            // The callback is remembered once, so RemoteImage always gets the same instance.
            // Writing floatValue recomposes every reader of imageRatio in this Box.
            val onImageRatio = remember { { ratio: Float -> imageRatio.floatValue = ratio } }
            RemoteImage(
                image = item.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageRatio.floatValue)
                    .background(g3_2.c().h())
                    .blur(blurRadius, blurRadius),
                contentScale = z1.k_2.c,
                onImageRatio = onImageRatio,
            )
            // The Column has the same ratio as the image, so its weighted spacers pin the badge
            // rows to the image's top and bottom edges rather than the card's.
            Column(modifier = Modifier.aspectRatio(imageRatio.floatValue)) {
                Row {
                    item.badges?.topStart?.forEach { value ->
                        BadgeImage(image = value, modifier = Modifier.padding(end = AppDimens.spacingSmall))
                    }
                    // The weighted spacer pushes the topEnd badges to the right edge. Each badge,
                    // including the last one, keeps spacingSmall end padding.
                    Spacer(Modifier.weight(1f))
                    item.badges?.topEnd?.forEach { value ->
                        BadgeImage(image = value, modifier = Modifier.padding(end = AppDimens.spacingSmall))
                    }
                }
                // This spacer takes the remaining height, so the bottom row sits on the image's
                // bottom edge.
                Spacer(Modifier.weight(1f))
                Row {
                    item.badges?.bottomStart?.forEach { value ->
                        BadgeImage(image = value, modifier = Modifier.padding(end = AppDimens.spacingSmall))
                    }
                    Spacer(Modifier.weight(1f))
                    item.badges?.bottomEnd?.forEach { value ->
                        BadgeImage(image = value, modifier = Modifier.padding(end = AppDimens.spacingSmall))
                    }
                }
            }
            // It is the last child of the Box, so it is drawn above the image and the badges.
            overlayText?.let {
                OverlayText(
                    modifier = Modifier.fillMaxWidth().aspectRatio(imageRatio.floatValue),
                    text = it,
                )
            }
        }
        // The two top paddings add up, giving sectionSpacing plus spacingSmall above the title
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MyTheme.dimens.sectionSpacing)
                .padding(top = AppDimens.spacingSmall),
            horizontalArrangement = d0.l_2.g,
        ) {
            // The title takes weight 1, so the save button keeps its own width. Line height is
            // titleFontSize plus 5, so 16 gives 21 sp.
            r8_2.b(
                item.title,
                Modifier
                    .weight(1f)
                    .padding(top = MyTheme.dimens.titlePaddingTop, bottom = AppDimens.spacingMedium),
                g3_2.c().e(),
                MyTheme.dimens.titleFontSize.sp,
                fontWeight = if (MyTheme.dimens.boldTitle) o2.d0_2.x else o2.d0_2.w,
                lineHeight = (MyTheme.dimens.titleFontSize + 5).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // withoutOverlay is true when the overlay text is null or empty.
            if (editable && item.isSaveable && !selected) {
                SaveButton(
                    isSaved = item.isSaved,
                    withoutOverlay = overlayText.isNullOrEmpty(),
                    itemId = item.id,
                    onClick = onTextChange,
                )
            }
        }
        // A null caption becomes an empty string, so the call below still runs with its top
        // padding.
        val captionText = caption?.let { resolveText(it) } ?: ""
        r8_2.b(
            captionText,
            Modifier.padding(top = AppDimens.spacingSmall),
            MyTheme.colors.secondaryText,
            14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        val count = item.count
        // Selection switches between the count badge and the retry button, so they are never shown
        // together.
        if (count != null && !selected) {
            CountBadge(modifier = Modifier.padding(top = AppDimens.spacingMedium), count = count)
        }
        if (selected) {
            // The button and the whole-card click both call onRetry.
            RetryButton(modifier = Modifier.padding(top = AppDimens.spacingMedium), onClick = onRetry)
        }
    }
}
