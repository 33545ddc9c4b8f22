package app.content2

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the distinct states of the cart
 */
internal class ItemFlowCollector(private val viewModel: ContentPageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A state flow drops consecutive equal values before the view model sees them.
    viewModel.cartManager.state
      .collect(GridLayoutResult(viewModel, 3))
  }
}
