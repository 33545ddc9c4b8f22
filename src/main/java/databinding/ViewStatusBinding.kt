package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import at.penny.app.R

/** Binding of `view_status.xml`, a merge layout: its views are added to the given parent. */
class ViewStatusBinding private constructor(
    val root: ViewGroup,
    val statusImage: ImageView,
    val statusTitle: TextView,
    val statusMessage: TextView,
    val statusButton: Button,
    val statusSecondaryButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewStatusBinding {
            // With a parent, inflate attaches, so the merge layout's children go straight into
            // parent; the returned view is parent and is ignored.
            inflater.inflate(R.layout.view_status, parent)
            // Looked up in parent, so if it holds a view with the same id, the first match wins.
            return ViewStatusBinding(
                parent, parent.findViewById(R.id.statusImage), parent.findViewById(R.id.statusTitle),
                parent.findViewById(R.id.statusMessage), parent.findViewById(R.id.statusButton),
                parent.findViewById(R.id.statusSecondaryButton),
            )
        }
    }
}
