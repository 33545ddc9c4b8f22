/** Joins the image painter the article information loads its images with (coil). */
package app.image

import androidx.compose.runtime.Composable
import coil.compose.rememberAsyncImagePainter

/**
 * Only callable in composition. The painter is remembered there and loads url asynchronously.
 */
@Composable
fun rememberImagePainter(url: String) = rememberAsyncImagePainter(url)
