package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects distinct account state changes into this [ContentPageViewModel].
 */
internal class ChannelCollector(private val viewModel: ContentPageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Repeated equal account states are skipped, so the view model reacts only to real changes.
    viewModel.accountManager.state
      .distinctUntilChanged()
      .collect(GridLayoutResult(viewModel, 0))
  }
}
