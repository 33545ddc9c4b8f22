/*
 * Renders an image that fills a constrained box. It converts the box's maximum size to pixels and,
 * when both dimensions are bounded, adds them as w and h query parameters so the image is
 * requested at that size. Loading is then handed to the shared ImageContent.
 */
package app.snackbar

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource

import app.article4.Image
import at.penny.app.R

import coil.ImageLoader
import coil.compose.AsyncImagePainter

import image.ImageContent

// region Composable
@Composable
private fun BoxWithConstraintsScope.ImageContent(
  imageSource: Image,
  showIcon: Boolean,
  onLoad: (AsyncImagePainter.State.Loading) -> Unit,
  onError: (AsyncImagePainter.State.Error) -> Unit,
  onSuccess: (AsyncImagePainter.State.Success) -> Unit,
  imageLoader: ImageLoader,
  placeholder: @Composable (() -> Painter?)?,
  contentScale: ContentScale,
) {
  val density = LocalDensity.current
  // An unbounded dimension converts to Int.MAX_VALUE; for example, a maxWidth of 180dp at density
  // 2.0 gives 360 px.
  val maxWidth = with(density) { maxWidth.roundToPx() }
  val maxHeight = with(density) { maxHeight.roundToPx() }

  // Request the image at the available size only when both dimensions are bounded
  val url = if (maxWidth != Int.MAX_VALUE && maxHeight != Int.MAX_VALUE) {
    "${imageSource.url}?w=$maxWidth&h=$maxHeight"
  } else {
    imageSource.url
  }
  // When showIcon is false, no error painter is supplied to ImageContent.
  val errorContent = if (showIcon) painterResource(id = R.drawable.broken_image_24px) else null

  // This call resolves to the imported image.ImageContent and not to this private extension,
  // because it passes url rather than imageSource.
  ImageContent(
    url = url,
    contentDescription = imageSource.contentDescription,
    modifier = Modifier.fillMaxSize(),
    errorContent = errorContent,
    onLoad = onLoad,
    onError = onError,
    onSuccess = onSuccess,
    imageLoader = imageLoader,
    placeholder = placeholder,
    contentScale = contentScale,
  )
}
// endregion Composable
