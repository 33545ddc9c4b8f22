/*
 * Dispatches a one-argument store finder callback by kind. Kind 0 and any unlisted kind reload the
 * stores, kind 1 opens a store's details, and kind 2 loads stores around a map position.
 */
package app.storefinder

import android.location.Location
import android.view.View
import app.storefinder.StoreUiModel as StoreListItem
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda

class StoreFinderActions(
    val owner: StoreFinderFragment,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type; the location itself is not used.
                p1 as Location?
                this.owner.reloadStores()
            }
            1 -> {
                this.owner.showStoreDetails(p1 as StoreListItem)
            }
            2 -> {
                val latLng = p1 as LatLng
                this.owner.storeDetailViewModel.loadStores(true, latLng)
            }
            else -> {
                p1 as View
                this.owner.reloadStores()
            }
        }
    }
}
