package databinding

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.penny.app.R

/** Binding of `view_store_detail.xml`, a merge layout inflated into the store detail view. */
class ViewStoreDetailBinding private constructor(
    val root: ViewGroup,
    val storeDetailCloseButton: ImageButton,
    val storeStreet: TextView,
    val storeCity: TextView,
    val storePhone: TextView,
    val storeOpening: TextView,
    val storeTemporaryClosed: TextView,
    val storeServices: TextView,
    val storeNavigateButton: Button,
    val storeOpeningTimes: RecyclerView,
) {
    companion object {
        /**
         * Only looks up: root must already hold the merged children. With a merge layout the root
         * is the hosting view, so every view is found directly in it.
         */
        fun bind(root: ViewGroup) = ViewStoreDetailBinding(
            root, root.findViewById(R.id.storeDetailCloseButton), root.findViewById(R.id.storeStreet),
            root.findViewById(R.id.storeCity), root.findViewById(R.id.storePhone), root.findViewById(R.id.storeOpening),
            root.findViewById(R.id.storeTemporaryClosed), root.findViewById(R.id.storeServices),
            root.findViewById(R.id.storeNavigateButton), root.findViewById(R.id.storeOpeningTimes),
        )
    }
}
