package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import at.penny.app.R

/** Binding of `activity_fullscreen_image_viewer.xml`. */
class ActivityFullscreenImageViewerBinding private constructor(
    val root: View,
    val ivFullscreenImage: ImageView,
    val closeButton: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityFullscreenImageViewerBinding {
            // No parent is passed, so the root keeps no XML layout params until it is added.
            val root = inflater.inflate(R.layout.activity_fullscreen_image_viewer, null, false)
            // closeButton is a plain View, so any view type in the layout fits.
            return ActivityFullscreenImageViewerBinding(root, root.findViewById(R.id.ivFullscreenImage), root.findViewById(R.id.closeButton))
        }
    }
}
