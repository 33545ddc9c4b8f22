/*
 * Exposes network reachability as a Flow of Booleans backed by a shared flow holding one replayed
 * value. Construction registers a network callback, handing it this instance. Each collector then
 * reads from events.
 */
package app.networkstate

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import callbacks.ConnectivityCallback
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConnectivityStateFlow(application: Application): Flow<Boolean> {
    /**
     * replay = 1 gives new collectors the latest value at once. DROP_OLDEST means emits never
     * suspend; the newest value replaces the old one.
     */
    val events = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The request matches a network that has either the cellular or the Wi-Fi transport.
     */
    init {
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        (application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            networkRequest,
            ConnectivityCallback(this, 2)
        )
    }


    /**
     * Collects a read-only view of events. A shared flow never completes, so this suspends until
     * the collector is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        events.asSharedFlow().collect(collector)
    }
}
