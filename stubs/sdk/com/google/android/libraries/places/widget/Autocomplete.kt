// Stand-in for the Places SDK's autocomplete result reading (the served Places 6 needs a newer
// Compose than the app's): the search activity's result intent carries the chosen place's position
// and, on an error, the status; the intent that starts the search carries what the app asks for.
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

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

    /** Builds the intent that starts the place search in [mode] for [fields]. */
    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        private val intent = Intent(ACTION)

        fun setCountries(countries: List<String>) = apply { intent.putExtra("countries", ArrayList(countries)) }

        fun setTypesFilter(types: List<String>) = apply { intent.putExtra("types", ArrayList(types)) }

        @Suppress("UNUSED_PARAMETER")
        fun build(context: Context): Intent = intent.putExtra("mode", mode.name).putExtra("fields", ArrayList(fields.map { it.name }))
    }

    /** Action of the place search the intent starts. */
    const val ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE"
}
