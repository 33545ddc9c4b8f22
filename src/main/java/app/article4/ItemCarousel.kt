package app.article4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import images.ComposeUtils

/** The images of an article's further information, side by side, scrolling sideways. */
@Composable
fun ItemCarousel(carouselItem: List<Image>) {
    // The items have no keys, so they are tracked by position.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingS)) {
        // Every image gets the same fixed height of 96 dp.
        items(carouselItem) { ComposeUtils.image(it, Modifier.height(96.dp)) }
    }
}
