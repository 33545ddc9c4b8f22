package app.storefinder

import a3.StringUtils
import android.content.Intent
import app.logs.AppLogger
import app.logs.Coroutines
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import g.ActivityResult
import g.ActivityResultCallback
import la.AppExtensions

class StoreFinderResultCallback(
    val owner: StoreFinderFragment,
    val kind: Int,
) : ActivityResultCallback {
    /**
     * Kind 0 receives the location permission result, and the other kind receives the place
     * autocomplete activity result.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val locationPermissionChecked = result as Boolean
                val viewLifecycleOwner = owner.viewLifecycleOwner
                // Records the permission outcome in the background on the view lifecycle scope.
                Coroutines.launch(
                    AppExtensions.lifecycleScope(viewLifecycleOwner),
                    null,
                    0,
                    { RequestLocationPermission(owner, locationPermissionChecked).run() },
                    3,
                )
                // When permission is granted, stores reload after the current location arrives;
                // otherwise they reload right away.
                if (locationPermissionChecked) {
                    owner.requestCurrentLocation(StoreFinderActions(owner, 0))
                } else {
                    owner.reloadStores()
                }
                val mapManager = owner.mapManager
                if (mapManager != null) {
                    mapManager.setLocationEnabled(locationPermissionChecked)
                }
                // Set after handling, whatever the permission outcome was.
                owner.locationPermissionChecked = true
            }
            else -> {
                val activityResult = result as ActivityResult
                // Cleared before the result code is checked, so cancels and errors also end the
                // search.
                owner.getStoreDetailViewModel().searchInProgress = false
                val data: Intent? = activityResult.data
                val resultCode = activityResult.resultCode
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    AppExtensions.trackEvent("storefinder:searchResults", "storefinder", null, 12)
                    if (data != null) {
                        val latLng: LatLng? = Autocomplete.getPlaceFromIntent(data).latLng
                        if (latLng != null) {
                            // Stores are loaded only when the chosen place carries coordinates.
                            StoreDetailViewModel.loadStores(owner.getStoreDetailViewModel(), true, latLng, false, 4)
                        }
                    }
                } else if (resultCode == 2 && data != null) {
                    val status: Status = Autocomplete.getStatusFromIntent(data)
                    AppLogger.log.logError(
                        StringUtils.concat("PlaceAutocomplete Activity returned an error with status: ", status.s)
                    )
                }
            }
        }
    }
}
