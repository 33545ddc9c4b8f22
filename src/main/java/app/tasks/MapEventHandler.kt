package app.tasks

import ce.MarkerData
import app.executor.ComposerUtils
import app.storefinder.MapInitializer
import la.ClientCallbacks
import la.DragStartCallbacks
import la.MarkerClickCallbacks
import na.d_2

/**
 * Only marker clicks do work; drag start and drag end are ignored.
 */
class MapEventHandler(
    @JvmField val instance: AuthUrlUseCase,
    @JvmField val type: Int,
) : DragStartCallbacks,
    MarkerClickCallbacks,
    ClientCallbacks {

    override fun onMarkerDragStart(marker: d_2) {
        // No action for this event.
    }

    // Zooms in one level on the clicked marker when a handler is set.
    override fun onMarkerClick(marker: d_2): Boolean =
        instance.onMarkerDragHandler?.let { handler ->
            val data = instance.markerStore.markers[marker] as MarkerData
            // The handler's receiver is cast to MapInitializer, so a handler with any other
            // receiver throws here.
            val store = (handler.receiver as MapInitializer).mapStore
            val zoom = store.getCameraPosition().zoom
            val latLng = data.latLng
            // Zooms one level past the current camera zoom, e.g. 12.0 becomes 13.0, centered on
            // the marker.
            store.animateToLocation(ComposerUtils.newLatLngZoom(latLng, zoom + 1))
            // Returning true marks the click as consumed; without a handler it returns false.
            true
        } ?: false

    override fun onMarkerDragEnd(marker: d_2) {
        // No action for this event.
    }
}
