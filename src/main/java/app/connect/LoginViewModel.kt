/*
 * Holds login-flow state and turns an auth response into the connect screen's data, flagging an
 * incomplete profile and attaching a change callback bound to this view model.
 */
package app.connect

import activities.LoginStep
import app.content3.ChallengeCallback
import push.AppSolutionPush
import androidx.lifecycle.ViewModel
import digital.riag.appsolution.models.response.JoeAuthResponseDTO
import kotlinx.coroutines.flow.MutableStateFlow
import pelnerio.JoeRepository

internal class LoginViewModel(val repo: JoeRepository, val appSolutionPush: AppSolutionPush) : ViewModel() {
    /**
     * Last auth response kept by a caller, null until assigned.
     */
    var authResponse: JoeAuthResponseDTO? = null
    /**
     * Step of the login flow, LOGIN until reassigned.
     */
    var mode = LoginStep.LOGIN

    /**
     * The code the web login hands back, null until its page redirects.
     */
    val errorFlow = MutableStateFlow<String?>(null)
    val successFlow = MutableStateFlow<SubmitState?>(null)

    /**
     * The connect screen's state, null before the connect step starts.
     */
    val submitFlow = MutableStateFlow<ConnectState?>(null)

    fun createLoginState(authResponse: JoeAuthResponseDTO) : ConnectData {
        // Throws IllegalStateException when the response carries no customer.
        val customer = checkNotNull(authResponse.joeCustomer) { "joeCustomer must not be null" }
        val user = JoeUiUser(
            firstname = customer.firstname,
            surname = customer.surname,
            birthdate = customer.birthdate,
            email = customer.email,
            gender = customer.gender,
        )
        // userIncomplete is true when any isValid check fails, such as an empty surname.
        return ConnectData(
            user = user,
            recaptchaChallenge = authResponse.recaptchaChallenge,
            userIncomplete = !user.isValid,
            onDataChanged = ChallengeCallback(this, 3)
        )
    }
}
