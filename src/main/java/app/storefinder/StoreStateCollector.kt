/*
 * Applies each network state from the store finder view model to the fragment's views. A loading
 * state hides the store details. A success fills the filter menu, map bounds, map clusters and
 * store list from the StoreFinderUiModel, then shows the map and the container. An error logs the
 * throwable, shows an offline or generic error and hides the content. Null states, successes
 * without data and unknown state types change nothing.
 */
package app.storefinder

import app.logs.AppLogger
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.exception.NetworkException as OfflineException
import app.networkstate.ErrorState
import app.networkstate.LoadingState
import app.networkstate.State as NetworkState
import app.networkstate.SuccessState
import extensions.hide
import java.time.LocalDateTime

class StoreStateCollector(
    val owner: StoreFinderFragment,
) {
    suspend fun emit(state: NetworkState?) {
        if (state == null) return
        when (state) {
            is LoadingState -> {
                this.owner.hideStoreDetails()
            }
            is SuccessState -> {
                // A success without data returns before any view is touched, so the loading and
                // status views keep their current state.
                val value = (state.data as StoreFinderUiModel?) ?: return
                this.owner.setSearchAndFilterVisible(true)
                val config = value.config
                val hasFilterCategories = config.filters.isNotEmpty()
                val filters = value.filter
                // The filter menu is enabled only when the config defines filter categories and
                // the current filter list is non-empty.
                this.owner.updateFilterMenu(filters, hasFilterCategories && filters.isNotEmpty())
                this.owner.binding.statusView.hide()
                this.owner.binding.loadingView.hide()
                // 0 is View.VISIBLE.
                this.owner.binding.mapView.setVisibility(0)
                this.owner.binding.containerLayout.setVisibility(0)
                val mapManager = this.owner.mapManager
                if (mapManager != null) {
                    // The bounds cover every point of the country's area (x is latitude, y
                    // longitude); LatLngBounds.builder().build() throws when no point was included.
                    val builder = LatLngBounds.builder()
                    for (point in config.country.bounds) {
                        builder.include(LatLng(point.x, point.y))
                    }
                    val latLngBounds = builder.build()
                    // The camera target stays within the bounds.
                    mapManager.googleMap.setLatLngBoundsForCameraTarget(latLngBounds)
                }
                val stores = value.storeUiModels
                val manager = this.owner.mapManager
                if (manager != null) {
                    val clusterManager = manager.mapController
                    // Items are cleared before the new ones are added, so stores from an earlier
                    // success do not remain as markers; cluster() then regroups them.
                    clusterManager.clearItems()
                    clusterManager.addItems(stores)
                    clusterManager.cluster()
                }
                val storeListAdapter = this.owner.storeListAdapter
                storeListAdapter.stores = stores
                // Each update stamps the list with the current local time.
                storeListAdapter.currentDate = LocalDateTime.now()
                storeListAdapter.userLocation = config
                storeListAdapter.notifyDataSetChanged()
                this.owner.config = config
                // Scrolls back to the first store once the new list is shown.
                this.owner.binding.storeList.scrollToPosition(0)
            }
            is ErrorState -> {
                val throwable = state.throwable
                AppLogger.log.logException(throwable)
                // Only NetworkException, imported as OfflineException, selects the offline
                // message; every other throwable gets the generic one.
                if (throwable is OfflineException) {
                    this.owner.binding.statusView.showOfflineError()
                } else {
                    this.owner.binding.statusView.showGenericError()
                }
                this.owner.setSearchAndFilterVisible(false)
                this.owner.binding.statusView.setVisibility(0)
                this.owner.binding.containerLayout.hide()
                this.owner.binding.loadingView.hide()
            }
            else -> {}
        }
    }
}
