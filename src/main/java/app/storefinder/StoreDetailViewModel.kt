/*
 * Holds the store-finder state for a map: filters, location, a loading flag, a UI state flow and a
 * shared flow of map events. loadStores starts a StoreLoadingJob that reads stores, location and
 * getStoresUseCase when it runs.
 */
package app.storefinder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article4.StoreConfig
import app.networkstate.State as StoreViewState
import app.store.StoreFilterOption
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import storefilter.StoreFilterDependencies

class StoreDetailViewModel(
    val getStoresUseCase: StoreFilterDependencies,
    val storesMapper: CheckoutViewModel,
) : ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    val events = MutableSharedFlow<BaseMapFeature>()
    var stores: List<StoreFilterOption>? = null
    var filter: StoreConfig? = null
    var location: LatLng? = null
    var loading = false
    val uiState = MutableStateFlow<StoreViewState?>(null)

    fun loadStores(
        showLoading: Boolean = false,
        location: LatLng? = null,
        userInitiated: Boolean = false,
    ) {
        // Each call launches a separate coroutine that is cancelled when viewModelScope ends.
        viewModelScope.launch {
            StoreLoadingJob(location, this@StoreDetailViewModel, userInitiated, showLoading).run()
        }
    }


}
