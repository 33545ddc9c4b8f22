package app.storefinder

import android.os.RemoteException
import app.logs.AppLogger
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import da.BinderProxy
import ha.ParcelHelper
import app.exception.OfflineException
import ma.MapDelegate
import app.networkstate.ErrorState
import app.networkstate.LoadingState
import app.networkstate.NetworkState
import app.networkstate.SuccessState
import ud.ViewExtensions
import java.time.LocalDateTime
import java.util.concurrent.locks.ReadWriteLock

class StoreStateCollector(
    val owner: StoreFinderFragment,
) {
    /**
     * Null and unknown states are ignored.
     */
    suspend fun emit(state: NetworkState?) {
        if (state == null) return
        when (state) {
            is LoadingState -> {
                this.owner.hideStoreDetails()
            }
            is SuccessState -> {
                // A success state without data changes nothing.
                val value = (state.data as StoreFinderData?) ?: return
                this.owner.setSearchAndFilterVisible(true)
                val config = value.config
                val hasFilterCategories = config.filterCategories.isNotEmpty()
                val filters = value.filters
                // The filter menu is enabled only when the config has categories and there are
                // filters.
                this.owner.updateFilterMenu(filters, hasFilterCategories && filters.isNotEmpty())
                ViewExtensions.hide(this.owner.binding.statusView)
                ViewExtensions.hide(this.owner.binding.loadingView)
                this.owner.binding.mapView.setVisibility(0)
                this.owner.binding.containerLayout.setVisibility(0)
                this.owner.showLoadingState()
                val mapManager = this.owner.mapManager
                if (mapManager != null) {
                    // The bounds cover every point of the initial area;
                    // LatLngBounds.builder().build() throws when no point was included.
                    val builder = LatLngBounds.builder()
                    for (point in config.initialArea.points) {
                        builder.include(LatLng(point.latitude, point.longitude))
                    }
                    val latLngBounds = builder.build()
                    val map = mapManager.map
                    // passes the bounds straight to the map delegate (transaction code 95)
                    try {
                        val delegate: BinderProxy = map.delegate as MapDelegate
                        val parcel = delegate.obtainData()
                        ParcelHelper.writeParcelable(parcel, latLngBounds)
                        delegate.transact(parcel, 95)
                    } catch (e: RemoteException) {
                        // Remote failures are rethrown unchecked, following the Maps API
                        // convention.
                        throw RuntimeRemoteException(e)
                    }
                }
                val stores = value.stores
                val manager = this.owner.mapManager
                if (manager != null) {
                    val clusterManager = manager.clusterManager
                    val algorithm = clusterManager.algorithm
                    (algorithm.lock as ReadWriteLock).writeLock().lock()
                    try {
                        algorithm.clearItems()
                    } finally {
                        algorithm.unlockWrite()
                    }
                    val clusterAlgorithm = clusterManager.algorithm
                    (clusterAlgorithm.lock as ReadWriteLock).writeLock().lock()
                    try {
                        clusterAlgorithm.inner.addItems(stores)
                    } finally {
                        clusterAlgorithm.unlockWrite()
                    }
                    // Reclusters only after the new items are in place.
                    clusterManager.cluster()
                }
                val storeListAdapter = this.owner.storeListAdapter
                storeListAdapter.stores = stores
                storeListAdapter.lastUpdated = LocalDateTime.now()
                storeListAdapter.config = config
                // The whole list is refreshed because stores, timestamp and config all change
                // together.
                storeListAdapter.notifyDataSetChanged()
                this.owner.config = config
                // Scrolls the list back to the top.
                this.owner.binding.storeList.h0(0)
            }
            is ErrorState -> {
                val throwable = state.throwable
                AppLogger.log.logException(throwable)
                // Offline failures get a distinct status from other errors.
                if (throwable is OfflineException) {
                    this.owner.binding.statusView.showOfflineState()
                } else {
                    this.owner.binding.statusView.showErrorState()
                }
                this.owner.setSearchAndFilterVisible(false)
                this.owner.binding.statusView.setVisibility(0)
                ViewExtensions.hide(this.owner.binding.containerLayout)
                ViewExtensions.hide(this.owner.binding.loadingView)
            }
            else -> {}
        }
    }
}
