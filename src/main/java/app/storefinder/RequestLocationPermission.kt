/*
 * Passes the fine-location permission name and the showRationale flag to the owner's permissions
 * repository counter update.
 */
package app.storefinder

class RequestLocationPermission(
    val owner: StoreFinderFragment,
    val showRationale: Boolean,
) {
    suspend fun run() {
        this.owner.permissionsRepo.updateCounter("android.permission.ACCESS_FINE_LOCATION", this.showRationale)
    }
}
