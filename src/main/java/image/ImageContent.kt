package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * An image loaded from its URL with coil, reporting loading, failure and success; [errorContent]
 * is drawn when loading fails, [placeholder] while it loads.
 */
@Composable
fun ImageContent(
    url: String?,
    contentDescription: String?,
    modifier: Modifier,
    errorContent: Painter?,
    onLoad: (AsyncImagePainter.State.Loading) -> Unit,
    onError: (AsyncImagePainter.State.Error) -> Unit,
    onSuccess: (AsyncImagePainter.State.Success) -> Unit,
    imageLoader: ImageLoader,
    placeholder: @Composable (() -> Painter?)?,
    contentScale: ContentScale,
) = AsyncImage(
    url, contentDescription, imageLoader, modifier, placeholder = placeholder?.invoke(), error = errorContent,
    onLoading = onLoad, onSuccess = onSuccess, onError = onError, contentScale = contentScale,
)
