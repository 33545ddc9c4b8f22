/*
 * Passes settings to GridLayoutResult with kind 1. A value equal to the previous one is dropped,
 * so repeated identical settings never reach the view model.
 */
package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import settings.SettingsHolder

/**
 * Lambda to respond to Settings being changed
 */
internal class SettingsFlowCollector(private val viewModel: ContentPageViewModel) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    SettingsHolder.settings
      .distinctUntilChanged()
      .collect(GridLayoutResult(viewModel, 1))
  }
}
