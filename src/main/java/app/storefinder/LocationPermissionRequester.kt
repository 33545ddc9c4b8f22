/*
 * Updates the permissions repository's counter for fine location with true, and launches no
 * permission request itself.
 */
package app.storefinder

import android.Manifest
import kotlinx.coroutines.CoroutineScope

class LocationPermissionRequester(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(scope: CoroutineScope){
        fragment.permissionsRepo.updateCounter(Manifest.permission.ACCESS_FINE_LOCATION, true)
    }
}
