/*
 * Renders each ConnectState onto the connect fragment's binding by choosing which of three areas
 * is visible: the content layout, the main progress bar or the status view. Loading shows only the
 * progress bar, errors show only the status view, and data shows only the content. Both error
 * branches attach a PelneRioConnectClickHandler whose id selects the retry action. A finished
 * connect is handed to the fragment's completeAndFinish.
 */
package app.connect.callback

import android.view.View
import app.connect.ConnectData
import app.connect.ConnectDone
import app.connect.ConnectError
import app.connect.ConnectLinkingError
import app.connect.ConnectLoading
import app.connect.ConnectState
import app.exception.NetworkException
import app.flow.MutableFlowState
import app.flow.setState
import app.logs.AppLogger
import app.recaptcha.Recaptcha
import at.penny.app.R
import digital.riag.appsolution.pelnerio.misc.JoeLinkingException
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment

class ConnectStateObserver(
    private val fragment: PelneRioConnectFragment,
) : suspend (ConnectState) -> Unit {
  override suspend fun invoke(state: ConnectState) {
    when (state) {
        // Content and status are hidden first, so no earlier form or error stays visible while
        // loading.
        ConnectLoading -> {
            fragment.binding.vPelneRioContent.visibility = View.GONE
            fragment.binding.statusView.visibility = View.GONE
            fragment.binding.pbPelneRioConnect.visibility = View.VISIBLE
        }
        is ConnectError -> {
            val error = state.error
            AppLogger.logError(error)
            fragment.binding.vPelneRioContent.visibility = View.GONE
            fragment.binding.pbPelneRioConnect.visibility = View.GONE
            fragment.binding.statusView.visibility = View.VISIBLE
            // Only a NetworkException as the cause selects the offline message; any other cause,
            // or none, shows the generic error.
            if (error.cause is NetworkException) fragment.binding.statusView.showOfflineError() else fragment.binding.statusView.showGenericError()
            // Id 3 reaches the handler's default path, which relaunches ConnectStarter in the view
            // model scope and so restarts the connect.
            fragment.binding.statusView.setOnButtonClickListener(PelneRioConnectClickHandler(fragment, 3))
        }
        is ConnectLinkingError -> {
            val error = state.error
            AppLogger.logError(error)
            fragment.binding.vPelneRioContent.visibility = View.GONE
            fragment.binding.pbPelneRioConnect.visibility = View.GONE
            fragment.binding.statusView.visibility = View.VISIBLE
            // An already-linked account replaces the standard error layout with the exception's
            // own title and description, and labels the button with the retry text.
            if (error is JoeLinkingException.AlreadyLinkedException) {
                fragment.binding.statusView.setImage(2131230943)
                fragment.binding.statusView.setTitle(error.title)
                fragment.binding.statusView.setMessage(error.description)
                fragment.binding.statusView.setPrimaryButtonText(R.string.error_retry)
            }
            else if (error is JoeLinkingException.GeneralException && error.cause is NetworkException) fragment.binding.statusView.showOfflineError()
            else fragment.binding.statusView.showGenericError()
            // Every linking error variant gets id 2, so a button click navigates to the web
            // destination through action_connect_to_web.
            fragment.binding.statusView.setOnButtonClickListener(PelneRioConnectClickHandler(fragment, 2))
        }
        // Completion is delegated to the fragment, which finishes the screen.
        ConnectDone -> PelneRioConnectFragment.completeAndFinish(fragment)
        is ConnectData -> {
            (fragment.binding.rvPelneRioConnect.viewState as MutableFlowState).setState(state)
            fragment.binding.statusView.visibility = View.GONE
            fragment.binding.pbPelneRioConnect.visibility = View.GONE
            fragment.binding.vPelneRioContent.visibility = View.VISIBLE
            // The listener is replaced on each data emission, so it uses the latest state's
            // recaptcha challenge, with a null challenge sent as an empty string. Id 0 makes the
            // handler treat the verify result as a RecaptchaResult and submit its token.
            fragment.binding.btnPelneRioConnectSubmit.setOnClickListener {
                Recaptcha.verify(state.recaptchaChallenge.orEmpty(), PelneRioConnectClickHandler(fragment, 0))
            }
            // The confirm button is enabled from the user's validity each time new data arrives.
            fragment.updateConfirmButton(validatedState = state.user.isValid)
        }
    }
  }
}
