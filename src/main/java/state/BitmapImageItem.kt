/*
 * Wraps an Image as an ImageItem whose string form is Image(image=…).
 */
package state

import app.article4.Image

data class BitmapImageItem(val image: Image) : ImageItem {
    override fun toString(): String = "Image(image=$image)"
}
