/*
 * Draws one 56 dp row for the item at index, with its title and description string resources
 * centred on one line each. Whether the item has a link decides everything else. A linked row gets
 * a half-transparent primary background, bold onSurface text, and a click handler that passes the
 * link, context and index to callbacks.onLinkClick. A row without a link uses the surface colour,
 * normal secondary-coloured text and no click.
 */
package app.content3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content.AvailableItem
import app.theme.AppDimens
import app.theme.MyTheme

@Composable
fun ListItemContent(
    items: List<AvailableItem<*>>,
    index: Int,
    shape: Shape,
    context: Context,
    callbacks: Callbacks
) {
    // index must lie within items, otherwise the list access throws.
    val item = items[index]
    // Reading link once into a local lets the null checks below smart-cast it for the click
    // lambda.
    val link = item.link
    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.medium)
            .height(56.dp)
            .background(
                if (link != null) MaterialTheme.colorScheme.primary.copy(alpha = 0.5f) else MaterialTheme.colorScheme.surface,
                shape
            )
            .fillMaxWidth()
            .let { if (link != null) it.clickable { callbacks.onLinkClick(link, context, index) } else it }
            .padding(AppDimens.small),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(item.title),
            color = if (link != null) MaterialTheme.colorScheme.onSurface else MyTheme.colors.secondary,
            fontWeight = if (link != null) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(item.description),
            color = if (link != null) MaterialTheme.colorScheme.onSurface else MyTheme.colors.secondary,
            fontWeight = if (link != null) FontWeight.Medium else FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
