/*
 * Renders submit states on the connect fragment. While loading, the submit button is swapped for
 * its own progress bar. A failure replaces the content with the status view and a retry handler,
 * and success finishes the screen through completeAndFinish.
 */
package app.connect.callback

import android.view.View
import app.connect.SubmitDone
import app.connect.SubmitFailed
import app.connect.SubmitLoading
import app.connect.SubmitState
import app.exception.NetworkException
import app.logs.AppLogger
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment

class SubmitStateObserver(
    private val fragment: PelneRioConnectFragment,
) : suspend (SubmitState) -> Unit {
  override suspend fun invoke(state: SubmitState) {
    when (state) {
        SubmitLoading -> {
            fragment.binding.btnPelneRioConnectSubmit.visibility = View.GONE
            fragment.binding.pbPelneRioConnectSubmit.visibility = View.VISIBLE
        }
        is SubmitFailed -> { val error = state.error
            AppLogger.logError(error)
            fragment.binding.vPelneRioContent.visibility = View.GONE
            fragment.binding.statusView.visibility = View.VISIBLE
            fragment.binding.pbPelneRioConnect.visibility = View.GONE
            // Here the error itself, not its cause, is checked for NetworkException, unlike the
            // connect error branch.
            if (error is NetworkException) fragment.binding.statusView.showOfflineError() else fragment.binding.statusView.showGenericError()
            // Id 1 makes a retry click resubmit the stored auth response, or emit SubmitFailed
            // again if no response is stored.
            fragment.binding.statusView.setOnButtonClickListener(PelneRioConnectClickHandler(fragment, 1))
        }
        SubmitDone -> PelneRioConnectFragment.completeAndFinish(fragment)
    }
  }
}
