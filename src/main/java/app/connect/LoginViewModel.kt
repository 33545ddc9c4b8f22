package app.connect

import activities.LoginStep
import ap.i1_2
import app.content3.ChallengeCallback
import app.push.AppSolutionPush
import androidx.lifecycle.l1_2
import digital.riag.appsolution.models.response.JoeAuthResponseDTO
import pelnerio.JoeRepository

/**
 * Holds the login step, the last auth response and three flows that all start out as null.
 */
internal class LoginViewModel(private val repo: JoeRepository, private val appSolutionPush: AppSolutionPush) : l1_2() {
    private var authResponse: JoeAuthResponseDTO? = null
    private var loginStep = LoginStep.LOGIN

    /**
     * Null here means no error is pending.
     */
    val errorFlow = i1_2.c<String?>(null)
    val successFlow = i1_2.c<Any?>(null)

    /**
     * Receives the connect state to submit, with null before any submit.
     */
    val submitFlow = i1_2.c<ConnectData?>(null)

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
