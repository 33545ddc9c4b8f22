package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import at.penny.app.R

/** Binding of `view_store_list_item.xml`, a merge layout: its views are added to the given parent. */
class ViewStoreListItemBinding private constructor(
    val root: ViewGroup,
    val storeLogo: ImageView,
    val storeCity: TextView,
    val storeStreet: TextView,
    val storeDistance: TextView,
    val storeOpening: TextView,
    val storeTemporaryClosed: TextView,
    val storeNavigateButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewStoreListItemBinding {
            // The two-argument inflate attaches to parent, which a merge layout needs; a merge
            // layout can't be inflated without a parent.
            inflater.inflate(R.layout.view_store_list_item, parent)
            // The binding's root is parent itself, not a new view, and lookups search all of
            // parent.
            return ViewStoreListItemBinding(
                parent, parent.findViewById(R.id.storeLogo), parent.findViewById(R.id.storeCity),
                parent.findViewById(R.id.storeStreet), parent.findViewById(R.id.storeDistance),
                parent.findViewById(R.id.storeOpening), parent.findViewById(R.id.storeTemporaryClosed),
                parent.findViewById(R.id.storeNavigateButton),
            )
        }
    }
}
