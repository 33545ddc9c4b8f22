/*
 * Draws a card as a circular, centre-cropped image that is padding dp square. When the card has a
 * title, it appears below the image in bold centred text of the same width, cut to two lines with
 * an ellipsis.
 */
package app.content3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import images.ComposeUtils
import app.content.ContentCard
import app.theme.AppDimens

@Composable
fun IconTextContent(
    item: ContentCard,
    padding: Float,
) {
    Column {
        ComposeUtils.image(
            item.image,
            Modifier
                .size(padding.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // A null, empty or whitespace-only title is skipped, so only the image is drawn.
        if (!item.title.isNullOrBlank()) {
            // Room for two lines of text plus the vertical padding
            val lineHeights = LocalTextStyle.current.lineHeight.value.toInt() * 2
            Text(
                text = item.title,
                modifier = Modifier
                    .width(padding.dp)
                    .heightIn(min = (AppDimens.small.value.toInt() * 2 + lineHeights).dp)
                    .padding(
                        horizontal = AppDimens.medium,
                        vertical = AppDimens.small,
                    ),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
