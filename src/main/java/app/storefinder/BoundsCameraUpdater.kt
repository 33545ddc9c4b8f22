/*
 * Moves the map camera to fit the bounds of a MoveCameraBoundsEffect, and can first drop a marker
 * at the effect's position. Nothing happens while the store detail view model is loading, for any
 * other feature type, or when the fragment has no map manager.
 */
package app.storefinder

import app.logs.AppLogger
import at.penny.app.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions

class BoundsCameraUpdater(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(value: BaseMapFeature){
        if (!fragment.storeDetailViewModel.loading && value is MoveCameraBoundsEffect){
            fragment.mapManager?.let {
                val bounds = value.bounds
                val location = value.position
                val showMarker = value.showMarker
                val map = it.googleMap
                if (showMarker && location != null) {
                    // The map keeps only one marker, so the previous one is removed before the new
                    // one is added.
                    it.marker?.remove()
                    it.marker = map.addMarker(MarkerOptions().position(location))
                }
                val padding =
                    it.context.resources.getDimensionPixelSize(R.dimen.storefinder_map_bounds_padding)
                // A failed camera move is caught and logged with the bounds, position and marker
                // flag, so it never propagates.
                try {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                } catch (caught: Exception) {
                    AppLogger.e(
                        "Bounds: %s LocationOrSearchResult: %s ShowMarker: %s",
                        bounds, location, showMarker
                    )
                    AppLogger.d(caught)
                }
            }
        }
    }
}
