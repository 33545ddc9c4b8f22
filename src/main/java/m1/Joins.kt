/** Joins the shrunk names of Compose ui-graphics (androidx.compose.ui.graphics) to the real API. */
package m1

import androidx.compose.ui.graphics.asImageBitmap

typealias Color = androidx.compose.ui.graphics.Color

/** Wraps an Android bitmap as a Compose image (the wrapper class is internal to Compose). */
fun e_2(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.ImageBitmap = bitmap.asImageBitmap()
