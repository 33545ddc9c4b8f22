package digital.riag.appsolution

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Play services present, as on a phone (Robolectric installs none): the store finder's tab then keeps the app open. */
@Implements(GoogleApiAvailability::class)
class PlayServicesShadow {
    /**
     * Only this method is shadowed; other GoogleApiAvailability calls keep Robolectric's
     * behaviour.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
