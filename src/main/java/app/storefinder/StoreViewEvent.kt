package app.storefinder

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** A one-off event of the store finder for its screen. */
abstract class StoreViewEvent

/** Move the map to [bounds]; [location] is the searched point, marked when [addMarker]. */
data class LocationSearchEvent(val bounds: LatLngBounds, val location: LatLng?, val addMarker: Boolean) : StoreViewEvent()
