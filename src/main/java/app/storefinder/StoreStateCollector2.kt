/*
 * Feeds each view model event to a new BoundsCameraUpdater while the fragment's view is at least
 * STARTED. collectLatest cancels an update still running when a newer event arrives.
 */
package app.storefinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

class StoreStateCollector2(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(scope: CoroutineScope){
        fragment.storeDetailViewModel.events.asSharedFlow()
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collectLatest {
                BoundsCameraUpdater(fragment).invoke(it)
            }
    }
}
