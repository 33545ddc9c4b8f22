package app.storefinder

import callbacks.NetworkStateHandler
import kotlinx.coroutines.CoroutineScope

class NetworkStateCollector(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(scope: CoroutineScope){
        // Suspends for as long as the network state flow is collected.
        fragment.networkState.collect(NetworkStateHandler(fragment))
    }
}
