/*
 * Renders one voucher as a card of fixed width that fills its parent's height. Inside, a remote
 * image carries badges in its four corners and an optional status overlay. Below it come the
 * title, an optional label line and an optional count badge. At the bottom sits either an action
 * button or a "more" button. The flags passed in choose which optional parts are drawn, while
 * fields of the item decide the image effects and whether the action button is enabled.
 */
package app.content3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article4.Voucher
import app.compose.ActionButton
import app.compose.BadgeImage
import app.compose.CountBadge
import app.compose.MoreButton
import app.compose.RemoteImage
import app.compose.StatusOverlay
import app.theme.AppDimens
import app.theme.MyTheme

@Composable
fun ListingCardContent(
    item: Voucher,
    onClick: () -> Unit,
    slotContent: @Composable () -> Unit,
    showBadge: Boolean = true,
    expandable: Boolean = false,
    size: Dp,
    label: String? = null,
    collapsed: Boolean = false,
    showDetails: Boolean = true
) {
    // Keyed on onClick, so the same wrapper lambda is reused across recompositions until a
    // different onClick arrives.
    val onCardClick = remember(onClick) { { onClick() } }
    Card(
        modifier = Modifier
            .clickable(onClick = onCardClick)
            .fillMaxHeight()
            .width(size),
        shape = RectangleShape,
        elevation = CardDefaults.cardElevation(defaultElevation = MyTheme.dimens.cardElevation)
    ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(MyTheme.dimens.contentPadding)
        ) {
            Box {
                // The image is blurred while a status text is laid over it
                val blurRadius = if (item.statusText != null) 5.dp else 0.dp
                // The image keeps a 4:3 shape, so a size of 160.dp gives an image 120.dp tall.
                val imageHeight = size * 3 / 4
                RemoteImage(
                    image = item.image,
                    modifier = Modifier
                        .width(size)
                        .height(imageHeight)
                        .background(MaterialTheme.colorScheme.surface, RectangleShape)
                        .blur(blurRadius, blurRadius)
                )
                val badges = item.badges
                // This column is exactly as tall as the image, so the weighted spacer between the
                // rows pins the bottom row to the image's lower edge. A null badges object or a
                // null corner list simply leaves that corner empty.
                Column(modifier = Modifier.height(imageHeight)) {
                    Row {
                        badges?.topStart?.forEach { badge ->
                            BadgeImage(badge, Modifier.padding(end = AppDimens.small))
                        }
                        // The spacer takes the width left over in the row, pushing the topEnd
                        // badges to the right away from the topStart ones.
                        Spacer(Modifier.weight(1f))
                        badges?.topEnd?.forEach { badge ->
                            BadgeImage(badge, Modifier.padding(end = AppDimens.small))
                        }
                    }
                    Spacer(Modifier.weight(1f))
                    Row {
                        badges?.bottomStart?.forEach { badge ->
                            BadgeImage(badge, Modifier.padding(end = AppDimens.small))
                        }
                        Spacer(Modifier.weight(1f))
                        badges?.bottomEnd?.forEach { badge ->
                            BadgeImage(badge, Modifier.padding(end = AppDimens.small))
                        }
                    }
                }
                // The overlay is drawn last in the Box, so it covers both the image and the
                // badges, and it has the image's exact size.
                item.statusText?.let {
                    StatusOverlay(Modifier.width(size).height(imageHeight), it)
                }
            }
            Column {
                val dimens = MyTheme.dimens
                Text(
                    text = item.title,
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .height(IntrinsicSize.Min)
                        .padding(top = dimens.titlePaddingTop, bottom = dimens.titlePaddingBottom),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = dimens.titleFontSize.sp,
                    fontWeight = if (dimens.boldTitle) FontWeight.Bold else FontWeight.Normal,
                    lineHeight = (dimens.titleFontSize + 5).sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = dimens.titleMinLines
                )
                if (showDetails) {
                    // A null label is shown as an empty string, so the line still takes up space
                    // whenever showDetails is true.
                    Text(
                        text = label ?: "",
                        modifier = Modifier.padding(bottom = AppDimens.small),
                        color = MyTheme.colors.secondaryText,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            if (showBadge) {
                item.badgeCount?.let {
                    CountBadge(Modifier.padding(vertical = AppDimens.small), it)
                }
            }
            // The card fills its parent's height, so this weighted spacer pushes the buttons below
            // it to the bottom of the card.
            Spacer(Modifier.weight(1f))
            // The action button and the MoreButton never appear together, because the action
            // button needs collapsed to be false and the MoreButton needs it to be true.
            if (expandable && item.isPurchasable && !collapsed) {
                Spacer(Modifier.size(AppDimens.small))
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    value = item.actionValue,
                    enabled = item.statusText.isNullOrEmpty(),
                    id = item.id,
                    content = slotContent
                )
            }
            if (collapsed) {
                // The MoreButton reuses the card's own onClick, so tapping it does the same thing
                // as tapping the card.
                MoreButton(
                    Modifier.padding(top = AppDimens.small, bottom = AppDimens.small),
                    onClick
                )
            }
        }
    }
}
