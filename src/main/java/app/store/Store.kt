/*
 * Holds one store's location, address, phone, filter flags, opening hours, optional distance,
 * closure status and logo; the filter objects test its filterOptions.
 */
package app.store

import app.article4.Image
import com.google.android.gms.maps.model.LatLng
import digital.riag.appsolution.models.response.FilterOptionsDTO

data class Store(
    val storeId: String,
    val position: LatLng,
    val zip: String,
    val city: String,
    val street: String,
    val phoneNumber: String,
    val filterOptions: FilterOptionsDTO,
    val openingTimes: List<OpeningHours>,
    val distanceInMeters: Double?,
    val temporaryClosed: ClosureStatus?,
    val logo: Image?,
)
