package app.content2

import kotlinx.coroutines.launch

/**
 * Starts an action on the success view when the emitted position is this fragment's position
 */
internal class PositionCheckLambda(private val fragment: ContentPageFragment) :
  suspend (Int) -> Unit {
  override suspend fun invoke(location: Int) {
    // A missing ARG_POSITION reads as 0; requireNotNull fails only when the fragment has no
    // arguments.
    val position = requireNotNull(fragment.arguments?.getInt("ARG_POSITION", 0)) {
      "Extra ARG_POSITION must not be null"
    }
    // Only the fragment whose position matches the emitted one acts on it.
    if (location != position) return

    val successView = fragment.binding.contentSuccessScreenView
    // The action runs in the success view's own scope, not in this collector's.
    successView.composeScope.launch(block = ScrollToTopCoroutine(successView))
  }
}
