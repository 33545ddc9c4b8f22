// Stand-in for the Places SDK's place (the served Places 6 needs a newer Compose than the app's):
// only the position the store finder reads and the fields its search asks for.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

/** A place the user chose; [latLng] is null when it has no position. */
class Place(val latLng: LatLng?) {
    /** The fields of a place a search asks for. */
    enum class Field { ID, NAME, LAT_LNG }
}
