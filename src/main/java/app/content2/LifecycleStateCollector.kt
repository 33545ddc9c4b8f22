/*
 * Collects the view model's state only while the view lifecycle is at least STARTED and passes
 * each value to ContentStateUpdater. collectLatest cancels an unfinished update when a newer state
 * arrives.
 */
package app.content2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects lifecycle aware flow states
 */
internal class LifecycleStateCollector(private val fragment: ContentPageFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.viewModel.state
      .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .collectLatest(ContentStateUpdater(fragment))
  }
}
