/*
 * Turns each store-loading result into view model state. On success it puts the config in the view
 * model's filter and the options in its stores, then publishes a SuccessState. On error it logs
 * the throwable and publishes an ErrorState. When camera animation is requested, only the first
 * emission also emits a MoveCameraBoundsEffect. That effect frames up to four stores plus the
 * target location, or the configured country's bounds when no location is known.
 */
package app.storefinder

import androidx.lifecycle.viewModelScope
import app.logs.AppLogger
import app.networkstate.ErrorState
import app.networkstate.SuccessState
import app.session3.ErrorResult
import app.session3.SessionResult
import app.session3.SuccessResult
import app.store.Store
import app.article4.StoreConfig
import app.store.StoreFilterOption
import app.storefinder.StoreUiModel as StoreListItem
import kotlinx.coroutines.flow.update
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StoreResultCollector(private val viewModel: StoreDetailViewModel,
                                    private val location: LatLng?,
                                    private val animateCamera: Boolean) : FlowCollector<SessionResult<Triple<List<Store>, List<StoreFilterOption>, StoreConfig>>> {

    /**
     * Counts emissions so that only the first one can move the camera.
     */
    private var index = 0

    override suspend fun emit(result: SessionResult<Triple<List<Store>, List<StoreFilterOption>, StoreConfig>>) {
        val previous = index
        index = index.inc()
        // A negative previous value means the counter wrapped past Int.MAX_VALUE.
        if (previous < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        when (result) {
            is SuccessResult -> {
                val list = result.data.first
                val filters = result.data.second
                val config = result.data.third
                val currentLr = viewModel.location
                // The location given to the constructor wins, and the view model's location is the
                // fallback.
                val newLr = location ?: currentLr
                // Only the first emission may move the camera
                val start = index.dec() == 0
                val shouldAnimate = start && animateCamera
                viewModel.filter = config
                viewModel.stores = filters
                if (shouldAnimate) {
                    if (newLr != null) {
                        // A marker is asked for only when the target differs from the view model's
                        // current location.
                        val addMarker = newLr != currentLr
                        val builder = LatLngBounds.builder()
                        // Bounds include at most the first four stores plus the target, so a list
                        // of 20 adds just 5 points.
                        list.take(4).forEach { builder.include(it.position) }
                        builder.include(newLr)
                        // Emitting in a separate coroutine keeps this collector from suspending on
                        // the events flow.
                        viewModel.viewModelScope.launch {
                            viewModel.events.emit(MoveCameraBoundsEffect(builder.build(), newLr, addMarker))
                        }
                    } else {
                        // filter was assigned the non-null config a few lines above, so the
                        // assertion holds.
                        val config1 = viewModel.filter!!
                        val builder = LatLngBounds.builder()
                        val latLngs = config1.country.bounds.map {
                            // Each country bound point maps x to latitude and y to longitude.
                            LatLng(it.x, it.y)
                        }
                        latLngs.forEach {
                            builder.include(it)
                        }
                        viewModel.viewModelScope.launch {
                            // No position and no marker are sent, so the camera only frames the
                            // country.
                            viewModel.events.emit(MoveCameraBoundsEffect(builder.build(), null, false))
                        }
                    }
                }
                // Every store becomes a list item with its flag set to false.
                val storeUiModels = list.map { store -> StoreListItem(store, false) }
                viewModel.uiState.update {
                    SuccessState(StoreFinderUiModel(storeUiModels, filters, config))
                }

            }
            is ErrorResult -> {
                val t = result.throwable
                AppLogger.i(t)
                // An error replaces whatever state was there before, including an earlier success.
                viewModel.uiState.update { ErrorState(t) }
            }
        }
    }
}
