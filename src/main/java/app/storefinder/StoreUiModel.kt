/*
 * Wraps a store with a selection flag as a map cluster item, placed at the store's coordinates and
 * identified by its store alone.
 */
package app.storefinder

import app.store.Store
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class StoreUiModel(val store: Store, val selected: Boolean) : ClusterItem {

    override fun getPosition(): LatLng {
        val latitude = store.position.latitude
        val longitude = store.position.longitude
        return LatLng(latitude, longitude)
    }

    /**
     * No title, snippet or z-index is supplied for markers.
     */
    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null

    // Items are identified by their store only; the selection state is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StoreUiModel
        return store == other.store
    }

    /**
     * Hashes only the store, matching equals, so items differing just in selection share a hash.
     */
    override fun hashCode(): Int = store.hashCode()
}
