/*
 * Wraps a card's image and title in a clickable Surface with no tonal elevation, so a tap anywhere
 * passes the card and context to openContentCard.
 */
package app.content3

import android.content.Context
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ContentCard

@Composable
fun DropdownContent(
    modifier: Modifier,
    item: ContentCard,
    context: Context,
    padding: Float,
) {
    Surface(
        onClick = { openContentCard(item, context) },
        modifier = modifier,
        tonalElevation = 0.dp,
    ) {
        IconTextContent(item, padding)
    }
}
