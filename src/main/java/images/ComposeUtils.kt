package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.article4.Image
import coil.compose.AsyncImage

/** Compose images of the content cards, loaded from their URL (coil). */
object ComposeUtils {
    /**
     * A null image passes both a null URL and a null description.
     */
    @Composable
    fun image(image: Image?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
        AsyncImage(model = image?.url, contentDescription = image?.contentDescription, modifier = modifier, contentScale = contentScale)
}
