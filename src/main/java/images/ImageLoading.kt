package images

import android.widget.ImageView
import coil.load

/** Loads an image from its URL into the view; a resizable image is requested at the view's size in pixels. */
fun loadImage(view: ImageView, url: String?, resizable: Boolean, widthPx: Int, heightPx: Int) {
    view.load(url) {
        // When the image isn't resizable, no size is set here.
        if (resizable) size(widthPx, heightPx)
    }
}
