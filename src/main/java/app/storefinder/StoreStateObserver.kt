/*
 * Collects the view model's UI state only while the fragment's view lifecycle is at least STARTED,
 * and hands each state to a single StoreStateCollector. run suspends for as long as collection
 * continues.
 */
package app.storefinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.networkstate.State as NetworkState
import kotlinx.coroutines.flow.asStateFlow

class StoreStateObserver(
    val owner: StoreFinderFragment,
) {
    suspend fun run() {
        val viewModel = this.owner.storeDetailViewModel
        val states = viewModel.uiState.asStateFlow().flowWithLifecycle(
            this.owner.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED,
        )
        val collector = StoreStateCollector(this.owner)
        states.collect { state -> collector.emit(state as NetworkState?) }
    }
}
