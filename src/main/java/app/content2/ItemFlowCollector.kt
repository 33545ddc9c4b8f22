package app.content2

import datastore.flow.FlowWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects distinct values derived from the cart state
 */
internal class ItemFlowCollector(private val viewModel: ContentPageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Consecutive equal derived values are dropped before the view model sees them.
    FlowWrapper(viewModel.cartManager.state, 8)
      .distinctUntilChanged()
      .collect(GridLayoutResult(viewModel, 3))
  }
}
