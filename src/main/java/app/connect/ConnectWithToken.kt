package app.connect

import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the confirmed data with the reCAPTCHA [token]: creates the customer from the Joe profile
 * of the login's response and the confirmed user.
 */
internal class ConnectWithToken(private val viewModel: LoginViewModel, private val token: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Submits only while the confirm state is shown and the login left a Joe profile;
        // otherwise nothing happens and no state changes.
        val user = (viewModel.submitFlow.value as? ConnectData)?.user ?: return
        val joeCustomer = viewModel.authResponse?.joeCustomer ?: return
        viewModel.successFlow.value = SubmitLoading
        // Every field must be set beforehand: checkNotNull throws IllegalStateException for a
        // missing one.
        val result = viewModel.repo.createCustomer(
            joeCustomer,
            checkNotNull(user.firstname),
            checkNotNull(user.surname),
            checkNotNull(user.birthdate),
            checkNotNull(user.gender),
            token,
        )
        viewModel.successFlow.value = when (result) {
            is Success -> SubmitDone
            is Failure -> SubmitFailed(result.error)
        }
    }
}
