/*
 * Activity target that names the add-address screen by class name, with a shared INSTANCE built
 * through the no-argument constructor.
 */
package activities

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.flow.MutableSharedFlow

class LocationRequestConfig() : ActivityTarget {
    override fun getActivityClassName(): String =
        "digital.riag.appsolution.addaddress.presentation.AddAddressActivity"

    companion object {
        internal val INSTANCE = LocationRequestConfig()
    }

    /**
     * Builds a single-update, high-accuracy location request with a 10 ms interval, the fused
     * location client and a shared flow; none of these is stored in a field.
     */
    constructor(context: Context) : this() {
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10L)
            .setMaxUpdates(1)
            .build()

        LocationServices.getFusedLocationProviderClient(context)

        MutableSharedFlow<Unit>()
    }
}
