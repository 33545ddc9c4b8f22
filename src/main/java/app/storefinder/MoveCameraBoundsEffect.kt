/*
 * Map effect holding bounds for the camera to fit, an optional position and a marker flag.
 */
package app.storefinder

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class MoveCameraBoundsEffect(
    val bounds: LatLngBounds,
    val position: LatLng?,
    val showMarker: Boolean,
) : BaseMapFeature()
