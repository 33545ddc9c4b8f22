package app.storefinder

import androidx.lifecycle.Lifecycle
import ap.ReadOnlyStateFlow
import app.executor.UiExtensions
import la.AppExtensions
import app.networkstate.NetworkState

class StoreStateObserver(
    val owner: StoreFinderFragment,
) {
    /**
     * Collects store states only while the view lifecycle is at least STARTED, so UI updates never
     * reach a stopped view.
     */
    suspend fun run() {
        val viewModel = this.owner.getStoreDetailViewModel()
        val states = UiExtensions.flowWithLifecycle(
            ReadOnlyStateFlow(viewModel.storesState),
            this.owner.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED,
        )
        val collector = StoreStateCollector(this.owner)
        AppExtensions.collectFlow(states, { state -> collector.emit(state as NetworkState?) })
    }
}
