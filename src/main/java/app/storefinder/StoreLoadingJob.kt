/*
 * Runs one store search. It builds a StoreFilterFlow from a StoreResultCollector and the view
 * model's filters, dependencies and locations. It then collects a flow built from a
 * StoreListFetcher over the stores repository into that filter flow.
 */
package app.storefinder

import app.store.data.StoreListFetcher
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import storefilter.StoreFilterFlow

internal class StoreLoadingJob(
    private val location: LatLng?,
    private val viewModel: StoreDetailViewModel,
    private val userInitiated: Boolean,
    private val showLoading: Boolean,
) {
    /**
     * The collector is cast to FlowCollector of Any, and that cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // An explicit location takes precedence, then the view model's stored location, which may
        // also be null.
        val mapLocation = location ?: viewModel.location
        StoreFilterFlow(
            primitiveCollector = StoreResultCollector(viewModel, location, showLoading) as FlowCollector<Any>,
            initialFilters = viewModel.stores,
            dependencies = viewModel.getStoresUseCase,
            overrideCurrentLocation = mapLocation,
            filterTime = LocalDateTime.now(),
            providedLocation = viewModel.location,
        ).let { inner ->
            flow(
                StoreListFetcher(
                    forceRefresh = !userInitiated,
                    repository = viewModel.getStoresUseCase.storesRepo,
                ),
            ).collect(inner)
        }
    }
}
