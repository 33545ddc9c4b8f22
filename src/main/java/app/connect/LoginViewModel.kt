package app.connect

import activities.LoginStep
import app.content3.ChallengeCallback
import push.AppSolutionPush
import androidx.lifecycle.ViewModel
import digital.riag.appsolution.models.response.JoeAuthResponseDTO
import kotlinx.coroutines.flow.MutableStateFlow
import pelnerio.JoeRepository

/**
 * Holds the login step, the last auth response and three flows that all start out as null.
 */
internal class LoginViewModel(private val repo: JoeRepository, private val appSolutionPush: AppSolutionPush) : ViewModel() {
    private var authResponse: JoeAuthResponseDTO? = null
    private var loginStep = LoginStep.LOGIN

    /**
     * Null here means no error is pending.
     */
    val errorFlow = MutableStateFlow<String?>(null)
    val successFlow = MutableStateFlow<Any?>(null)

    /**
     * Receives the connect state to submit, with null before any submit.
     */
    val submitFlow = MutableStateFlow<ConnectData?>(null)

    /**
     * Builds the connect screen state from an auth response and fails fast when the customer is
     * missing.
     */
    private fun createLoginState(authResponse: JoeAuthResponseDTO) : ConnectData {
        // Throws IllegalStateException with this message when the response has no customer, before
        // any user is built.
        val customer = checkNotNull(authResponse.joeCustomer) { "joeCustomer must not be null" }
        val user = JoeUiUser(
            firstname = customer.firstname,
            surname = customer.surname,
            birthdate = customer.birthdate,
            email = customer.email,
            gender = customer.gender,
        )
        // The user is marked incomplete whenever the validity check fails, for example on a
        // missing birthdate.
        return ConnectData(
            user = user,
            recaptchaChallenge = authResponse.recaptchaChallenge,
            userIncomplete = !user.isValid,
            onDataChanged = ChallengeCallback(this, 3)
        )
    }
}
