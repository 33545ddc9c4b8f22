/*
 * Feeds each networkState value of the view model to a GridLayoutResult built with kind 2.
 */
package app.content2

import kotlinx.coroutines.CoroutineScope

internal class HeaderFlowCollector(private val viewModel: ContentPageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.networkState.collect(GridLayoutResult(viewModel, 2))
  }
}
