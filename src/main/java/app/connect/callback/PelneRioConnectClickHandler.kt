/*
 * Acts as both the click handler and the result callback for the connect screen, with the
 * constructor id choosing the action. In invoke, id 0 expects a recaptcha result and starts a
 * token connect. Any other id treats the argument as a View and dispatches in onClick: 1 submits
 * the stored auth response, 2 navigates to the web flow, and any other value relaunches the
 * connect. Work runs in viewModelScope, which is tied to the view model rather than to the
 * fragment's view.
 */
package app.connect.callback

import android.view.View
import androidx.lifecycle.viewModelScope
import app.connect.ConnectStarter
import app.connect.ConnectWithToken
import app.connect.SubmitFailed
import app.flow.setState
import app.logs.UiHelpers as Launcher
import app.navigation.navController
import app.recaptcha.RecaptchaPayload
import app.results.RecaptchaResult
import at.penny.app.R
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment

class PelneRioConnectClickHandler(
    private val fragment: PelneRioConnectFragment,
    private val id: Int,
) : Function1<Any?, kotlin.Unit> {
    fun onClick(v: View) {
        when (id) {
            1 -> {
                val vm = fragment.viewModel
                val response = vm.authResponse
                // With no stored auth response, a SubmitFailed goes to successFlow, which
                // SubmitStateObserver renders as an error screen.
                if (response != null) {vm.submitFlow.setState(vm.createLoginState(response))}
                else { vm.successFlow.setState(SubmitFailed(IllegalStateException("no joe auth response"))) }
                return
            }
            2 -> { fragment.navController().navigate(R.id.action_connect_to_web)
                return
            }
            else -> { val vm = fragment.viewModel
                Launcher.launch(vm.viewModelScope, null, 0, ConnectStarter(vm), 3)
                return
            }
        }
    }
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // Both casts throw if the result is not a RecaptchaPayload; a payload with no data
                // or no token launches nothing.
                val payload = (p1 as RecaptchaResult).result as RecaptchaPayload
                val token = payload.data?.token
                if (token != null) { val vm = fragment.viewModel
                    Launcher.launch(vm.viewModelScope, null, 0, ConnectWithToken(vm, token), 3)
                }
                return
            }
            else -> { onClick((p1 as View))
                return
            }
        }
    }
}
