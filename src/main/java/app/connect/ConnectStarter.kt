package app.connect

import activities.LoginStep
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the connect step with the code of the web login: in [LoginStep.LOGIN] it logs in (done when
 * the backend knows the customer, else the Joe profile to confirm), in [LoginStep.LINKING] it links
 * the account.
 */
internal class ConnectStarter(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a code there is nothing to send, and the state stays as it was.
        val code = viewModel.errorFlow.value ?: return
        // Loading is set before the suspending call, so the screen reacts at once.
        viewModel.submitFlow.value = ConnectLoading
        viewModel.submitFlow.value = when (viewModel.mode) {
            LoginStep.LOGIN -> when (val result = viewModel.repo.login(code)) {
                is Success -> {
                    // Kept for the later customer creation, which reads its joeCustomer.
                    viewModel.authResponse = result.value
                    // Without a customer the Joe profile goes to the user to confirm.
                    if (result.value.customer != null) ConnectDone else viewModel.createLoginState(result.value)
                }
                is Failure -> ConnectError(result.error)
            }
            LoginStep.LINKING -> when (val result = viewModel.repo.linkAccount(code)) {
                is Success -> ConnectDone
                is Failure -> ConnectLinkingError(result.error)
            }
        }
    }
}
