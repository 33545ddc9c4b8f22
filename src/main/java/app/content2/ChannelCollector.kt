package app.content2

import kotlinx.coroutines.CoroutineScope

/**
 * Collects distinct account state changes into this [ContentPageViewModel].
 */
internal class ChannelCollector(private val viewModel: ContentPageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A state flow skips repeated equal account states, so the view model reacts only to real
    // changes.
    viewModel.accountManager.loggedIn
      .collect(GridLayoutResult(viewModel, 0))
  }
}
