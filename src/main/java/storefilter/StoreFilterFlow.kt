/*
 * Sits between an upstream result flow and a downstream collector. A success carrying stores and a
 * store config is filtered, given distances, sorted by distance and re-emitted as a triple with
 * the applied filters and the config. Error results are passed on unchanged. Filters come from the
 * constructor or else from the config's keys, and only those matching at least one store at
 * filterTime are applied.
 */
package storefilter

import app.networkstate.InvalidDataException
import app.logs.AppLogger
import app.article4.StoreConfig
import app.store.Store
import app.store.StoreFilterOption
import app.store.data.FilterOptionMapper
import com.google.maps.android.SphericalUtil
import app.session3.ErrorResult
import app.session3.SuccessResult
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

public class StoreFilterFlow(
    private val primitiveCollector: FlowCollector<Any>,
    private val initialFilters: List<StoreFilterOption>?,
    private val dependencies: StoreFilterDependencies,
    private val overrideCurrentLocation: LatLng?,
    private val filterTime: LocalDateTime,
    private val providedLocation: LatLng?,
) : FlowCollector<Any> {

    override suspend fun emit(storeCollection: Any) {
        if (storeCollection is SuccessResult<*>) {
            val (configs, storeConfig) = storeCollection.data as Pair<List<Store>, StoreConfig>
            // Keys that fromKey rejects with InvalidDataException are logged and dropped, so one
            // bad key doesn't fail the emission; any non-null initialFilters, even an empty list,
            // skips the config's keys.
            val enabledFilters = initialFilters ?: storeConfig.filters.mapNotNull {
                try {
                    FilterOptionMapper.fromKey(it)
                } catch (e: InvalidDataException) {
                    AppLogger.logError(e)
                    null
                }
            }
            // The sort origin falls back to the config country's capital centre, with x used as
            // latitude and y as longitude.
            val currentLocation = overrideCurrentLocation ?: LatLng(
                storeConfig.country.capitalCenter.x,
                storeConfig.country.capitalCenter.y,
            )

            // A filter that no store matches is dropped here, so it neither hides stores nor
            // appears in the emitted list.
            val activeEnabledFilterTypes = enabledFilters.filter { f ->
                configs.any { f.storeFilterType.matches(it, filterTime) }
            }

            val allStoreConfigurations = configs.filter { store ->
                activeEnabledFilterTypes.all {
                    // Disabled filters pass every store; a store stays only if every enabled
                    // active filter matches it, for example both A and B when both are enabled.
                    !it.enabled || it.storeFilterType.matches(store, filterTime)
                }
            }
            // distanceInMeters is set only from providedLocation, while the sort below measures
            // from currentLocation, so the two may use different points.
            val updatedPositions = allStoreConfigurations.map {
                if (providedLocation != null) {
                    it.copy(
                        distanceInMeters = SphericalUtil.computeDistanceBetween(
                            it.position,
                            providedLocation
                        )
                    )
                } else {
                    it
                }
            }
            primitiveCollector.emit(
                SuccessResult(
                    Triple(
                        updatedPositions
                            .sortedBy { SphericalUtil.computeDistanceBetween(it.position, currentLocation) },
                        activeEnabledFilterTypes,
                        storeConfig
                    )
                )
            )
        } else if (storeCollection is ErrorResult) {
            primitiveCollector.emit(storeCollection)
        } else throw NoWhenBranchMatchedException()
    }
}
