/*
 * Emits a location-search event with the request's bounds, a target location and the showLoading
 * flag on the view model's events.
 */
package app.storefinder

import com.google.android.gms.maps.model.LatLng
import storesearch.StoreSearchRequest

internal class MoveToBoundsLambda(
    private val viewModel: StoreDetailViewModel,
    private val request: StoreSearchRequest,
    private val location: LatLng,
    private val showLoading: Boolean,
) {
    suspend fun run() {
        viewModel.events.emit(LocationSearchEvent(request.bounds(), location, showLoading))
    }
}
