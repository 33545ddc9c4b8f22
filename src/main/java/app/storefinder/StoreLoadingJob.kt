package app.storefinder

import app.store.data.StoreListFetcher
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import kotlinx.coroutines.flow.flow
import storefilter.StoreFilterFlow

internal class StoreLoadingJob(
    private val location: LatLng?,
    private val viewModel: StoreDetailViewModel,
    private val userInitiated: Boolean,
    private val showLoading: Boolean,
) {
    suspend fun run() {
        // An explicit location wins; otherwise the view model's current location is used.
        val mapLocation = location ?: viewModel.location
        // Automatic loads force a repository refresh; user-initiated ones do not. The collector
        // still receives the original, possibly null, location.
        StoreFilterFlow(
            listener = StoreResultCollector(viewModel, location, showLoading),
            stores = viewModel.stores,
            filter = viewModel.getStoresUseCase,
            mapLocation = mapLocation,
            timestamp = LocalDateTime.now(),
            defaultLocation = viewModel.location,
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
