/*
 * Feeds the view model's submitFlow, as a read-only flow gated by the fragment's view lifecycle,
 * into a ConnectStateObserver that renders each state. It reads viewLifecycleOwner, which throws
 * if the fragment has no view, so it must run only between view creation and destruction.
 */
package app.connect.callback

import androidx.lifecycle.Lifecycle
import app.coroutines.LaunchScope
import app.flow.ReadOnlyFlow
import app.lifecycle.LifecycleFlows
import app.util.SharedUtils
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment

class ConnectStateCollector(
    private val fragment: PelneRioConnectFragment,
) : suspend (LaunchScope) -> Unit {
  override suspend fun invoke(scope: LaunchScope) {
    val viewModel = fragment.viewModel
    // Renders connect states only while the view is at least started
    val states = LifecycleFlows.flowWithLifecycle(ReadOnlyFlow(viewModel.submitFlow),
        fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    SharedUtils.collectFlow(states, ConnectStateObserver(fragment))
  }
}
