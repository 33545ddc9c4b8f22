/*
 * Handles activity results for the store finder, chosen by kind. Kind 0 takes the
 * location-permission grant flag; any other kind takes a place autocomplete result. A granted
 * permission requests the current location, and that request's callback, a kind-0
 * StoreFinderActions, then reloads the stores. A refusal reloads the stores at once. An accepted
 * place search loads stores around the picked place's coordinates, and an autocomplete error is
 * only logged.
 */
package app.storefinder

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.logs.AppLogger
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import kotlinx.coroutines.launch
import tracking.trackEvent

class StoreFinderResultCallback(
    val owner: StoreFinderFragment,
    val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val locationPermissionChecked = result as Boolean
                val viewLifecycleOwner = owner.viewLifecycleOwner
                // The repository update runs in the view lifecycle scope, and the code below does
                // not wait for it to finish.
                viewLifecycleOwner.lifecycleScope.launch {
                    RequestLocationPermission(owner, locationPermissionChecked).run()
                }
                if (locationPermissionChecked) {
                    owner.requestCurrentLocation(StoreFinderActions(owner, 0))
                } else {
                    owner.reloadStores()
                }
                val mapManager = owner.mapManager
                if (mapManager != null) {
                    mapManager.setLocationEnabled(locationPermissionChecked)
                }
                owner.locationPermissionChecked = true
            }
            else -> {
                val activityResult = result as ActivityResult
                // Loading is cleared for every autocomplete result, cancellation included, before
                // the result code is checked.
                owner.storeDetailViewModel.loading = false
                val data: Intent? = activityResult.data
                val resultCode = activityResult.resultCode
                // -1 is Activity.RESULT_OK. Result code 2 with data carries an autocomplete error
                // status. Any other code only clears loading.
                if (resultCode == -1) {
                    trackEvent("storefinder", "storefinder:searchResults")
                    if (data != null) {
                        val latLng: LatLng? = Autocomplete.getPlaceFromIntent(data).latLng
                        // A place without coordinates leaves the store list unchanged.
                        if (latLng != null) {
                            owner.storeDetailViewModel.loadStores(true, latLng)
                        }
                    }
                } else if (resultCode == 2 && data != null) {
                    val status: Status = Autocomplete.getStatusFromIntent(data)
                    AppLogger.log.logError(
                        "PlaceAutocomplete Activity returned an error with status: " + status.statusMessage
                    )
                }
            }
        }
    }
}
