/*
 * Draws a content card: the item's image cropped into a fixed box, then, if the item has a title
 * or subtitle, a text column of the same width. That column keeps a minimum height derived from
 * the body line height, so short text still fills the reserved space. The expanded flag raises
 * that height and adds the title below the subtitle.
 */
package app.content3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import datastore.flow.TextComposables
import datastore.flow.ThemeAccess
import app.content.ContentCard
import images.ComposeUtils
import app.theme.AppDimens
import app.theme.MyTheme

@Composable
fun AccountCard(
    item: ContentCard,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    expanded: Boolean,
) {
    // Semantics do not merge descendants here, so the image and texts stay separate accessibility
    // nodes while this column holds the ItemClickAction properties.
    val clickModifier = Modifier
        .padding(bottom = AppDimens.spacingMedium)
        .semantics(mergeDescendants = false, properties = ItemClickAction(item, 1))
    Column(modifier = clickModifier) {
        // The image box is horizontalPadding wide and verticalPadding tall, and the aspect ratio
        // is their quotient with height matched first, so a 160 by 90 box gives about 1.78.
        ComposeUtils.image(
            item.image,
            Modifier
                .width(horizontalPadding)
                .height(verticalPadding)
                .aspectRatio(horizontalPadding / verticalPadding, matchHeightConstraintsFirst = true)
                .padding(bottom = AppDimens.spacingSmall),
            contentScale = ContentScale.Crop,
        )

        val subtitle = item.subtitle
        val title = item.title
        // The text block appears when either field has text, so with a blank subtitle the first
        // line renders as empty text.
        if (!subtitle.isNullOrBlank() || !title.isNullOrBlank()) {
            val typeScale = MyTheme.typography.body
            // Minimum height for two text lines, three when expanded, plus spacing.
            val lineHeight = (typeScale.fontSize.value * 1.4f).dp
            // With a 16 sp body font the line height is 22.4 dp, so the minimum is 67.2 dp plus
            // four small spacings when expanded, or 44.8 dp plus two when collapsed.
            val cardHeight = when {
                expanded -> 4 * AppDimens.spacingSmall + lineHeight * 3
                else -> lineHeight * 2 + 2 * AppDimens.spacingSmall
            }

            Column(modifier = Modifier.width(horizontalPadding).heightIn(min = cardHeight)) {
                TextComposables.Text(
                    text = subtitle.orEmpty(),
                    modifier = Modifier.padding(horizontal = AppDimens.spacingMedium, vertical = AppDimens.spacingSmall),
                    color = ThemeAccess.colors().text(),
                    fontSize = MyTheme.contentStyle.cardFontSize,
                    fontWeight = if (MyTheme.contentStyle.boldCardText) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The title is drawn only when expanded, at a fixed 16 sp rather than the theme's
                // card size, and is capped at two lines.
                if (expanded) {
                    TextComposables.Text(
                        text = title.orEmpty(),
                        modifier = Modifier
                            .padding(horizontal = AppDimens.spacingMedium)
                            .padding(bottom = AppDimens.spacingSmall),
                        color = ThemeAccess.colors().text(),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}
