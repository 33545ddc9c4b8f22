// Stand-in for the Places SDK's autocomplete result reading (the served Places 6 needs a newer
// Compose than the app's): the search activity's result intent carries the chosen place's position
// and, on an error, the status.
package com.google.android.libraries.places.widget

import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

/** Reads the result of the place search activity. */
object Autocomplete {
    /** Extra of the result intent holding the chosen place's position. */
    const val EXTRA_PLACE_LAT_LNG = "places/selected_place_lat_lng"

    /** Extra of the result intent holding the error status. */
    const val EXTRA_STATUS = "places/status"

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getPlaceFromIntent(intent: Intent): Place = Place(intent.getParcelableExtra<LatLng>(EXTRA_PLACE_LAT_LNG))

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getStatusFromIntent(intent: Intent): Status = intent.getParcelableExtra(EXTRA_STATUS) ?: Status.RESULT_INTERNAL_ERROR
}
