package callbacks

import android.net.ConnectivityManager
import android.net.Network
import app.networkstate.ConnectivityStateFlow

/**
 * Network callback of [ConnectivityStateFlow]: reports a cellular or Wi-Fi network coming up as
 * true and going away as false. Only the [kind] the flow passes (2) is known.
 */
class ConnectivityCallback(private val owner: ConnectivityStateFlow, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // tryEmit never suspends. If the flow's buffer is full, the event is dropped and tryEmit
        // returns false.
        owner.events.tryEmit(true)
    }

    override fun onLost(network: Network) {
        owner.events.tryEmit(false)
    }
}
