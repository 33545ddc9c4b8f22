/*
 * Feeds the view model's successFlow, gated by the fragment's view lifecycle, into a
 * SubmitStateObserver. It reads viewLifecycleOwner, which throws without a view, so it must run
 * only while the fragment has a view.
 */
package app.connect.callback

import androidx.lifecycle.Lifecycle
import app.coroutines.LaunchScope
import app.flow.ReadOnlyFlow
import app.lifecycle.LifecycleFlows
import app.util.SharedUtils
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment

class SubmitStateCollector(
    private val fragment: PelneRioConnectFragment,
) : suspend (LaunchScope) -> Unit {
  override suspend fun invoke(scope: LaunchScope) {
    val viewModel = fragment.viewModel
    // Renders submit states only while the view is at least started
    val states = LifecycleFlows.flowWithLifecycle(ReadOnlyFlow(viewModel.successFlow),
        fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    SharedUtils.collectFlow(states, SubmitStateObserver(fragment))
  }
}
