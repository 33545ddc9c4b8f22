/*
 * Opens the fine location permission request through the fragment's launcher, but only while the
 * permissions repository reports that permission as below its limit.
 */
package app.storefinder

import android.Manifest
import kotlinx.coroutines.CoroutineScope

class LocationPermissionChecker(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(scope: CoroutineScope){
        if (fragment.permissionsRepo.isBelowLimit(Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragment.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
