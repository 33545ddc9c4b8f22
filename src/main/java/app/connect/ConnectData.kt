package app.connect

/**
 * The Joe connect screen's state: the user's data as the Joe profile gives it, the reCAPTCHA
 * challenge to solve, whether data is still missing, and who to tell when the user edits it.
 */
data class ConnectData(
    val user: JoeUiUser,
    val recaptchaChallenge: String?,
    val userIncomplete: Boolean,
    val onDataChanged: (JoeUiUser) -> Unit,
) : ConnectState
