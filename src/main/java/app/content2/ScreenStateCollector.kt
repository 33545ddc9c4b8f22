/*
 * Collects view model events while the view lifecycle is at least STARTED and hands each one to
 * LogoutErrorSnackbar. Collection stops below STARTED and starts again on return.
 */
package app.content2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ScreenStateCollector(private val fragment: ContentPageFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.viewModel.events
      .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .collectLatest(LogoutErrorSnackbar(fragment))
  }
}
