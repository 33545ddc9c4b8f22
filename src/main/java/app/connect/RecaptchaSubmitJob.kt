package app.connect

/**
 * Bundles the view model, the login state and the edited user so one submit can run later as a
 * suspend call.
 */
internal class RecaptchaSubmitJob(private val viewModel: LoginViewModel,
                                  private val state: ConnectData,
                                  private val user: JoeUiUser) {
    // Emits the current state with the given user to the submit flow.
    suspend operator fun invoke() {
        // The challenge is copied over from the held state unchanged, so only the user differs
        // from what was captured.
        viewModel.submitFlow.emit(state.copy(user = user, recaptchaChallenge = state.recaptchaChallenge))
    }
}
