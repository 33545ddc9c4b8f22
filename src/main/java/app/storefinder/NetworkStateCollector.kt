package app.storefinder

import kotlinx.coroutines.CoroutineScope

class NetworkStateCollector(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(scope: CoroutineScope){
        // Suspends for as long as the network state flow is collected. Each time connectivity is
        // reported as restored the store list is force-reloaded; a false value leaves the current
        // state untouched.
        fragment.connectivityStateFlow.collect { isConnected ->
            if (isConnected) {
                fragment.reloadStores()
            }
        }
    }
}
