/*
 * Emits a location-search event for the request's bounds, without a location or loading indicator.
 */
package app.storefinder

import storesearch.StoreSearchRequest

internal class BoundsUpdateLambda(
    private val viewModel: StoreDetailViewModel,
    private val request: StoreSearchRequest,
) {
    suspend fun run() = viewModel.events.emit(LocationSearchEvent(request.bounds(), null, false))
}
