/*
 * Turns each emitted ContentPageState into view changes on the fragment. Loading hides the status
 * view, shows the spinner and clears the title. Success shows the items, or the info view when
 * there are no items. An exception shows a failure. After any non-null state, applyUiState runs
 * only while the fragment is resumed.
 */
package app.content2

import android.view.View
import app.result.Failure
import app.result.Success
import extensions.hide as gone

/**
 * Applies [ContentPageState] updates to the views of [ContentPageFragment]
 */
internal class ContentStateUpdater(private val fragment: ContentPageFragment) :
  suspend (ContentPageState?) -> Unit {
  override suspend fun invoke(state: ContentPageState?) {
    // A null state changes nothing, and applyUiState is skipped as well.
    if (state == null) return
    when (state) {
      is ContentPageLoadingState -> {
        fragment.binding.contentStatusView.gone()
        fragment.binding.contentLoadingView.visibility = View.VISIBLE
        fragment.setScreenTitle("")
      }

      is ContentPageSuccessState -> {
        val contentPage = state.contentPage
        fragment.setScreenTitle(contentPage.title)

        val contentPageItems = contentPage.items
        if (contentPageItems != null) {
          fragment.binding.contentStatusView.gone()
          fragment.binding.contentLoadingView.gone()
          fragment.binding.contentSuccessScreenView.refreshing = false
          fragment.binding.contentSuccessScreenView.contentPageItems = contentPageItems
        } else {
          // With neither items nor infoView, the views keep whatever they showed before.
          val error = contentPage.infoView
          if (error != null) {
            fragment.showState(Success(error))
          }
        }
      }

      is ExceptionErrorState -> {
        fragment.showState(Failure(state.exception))
      }

      else -> Unit
    }

    if (fragment.isResumed) {
      fragment.applyUiState(state)
    }
  }
}
