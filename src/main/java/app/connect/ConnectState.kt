package app.connect

/** What the connect screen shows: loading, an error of the login or of the linking, the data to confirm, or done. */
sealed interface ConnectState

/**
 * Set from the start of a connect step until its result arrives.
 */
data object ConnectLoading : ConnectState

/** The Joe login failed; [error] is a `PelneRioException`. */
data class ConnectError(val error: Exception) : ConnectState

/** Linking the account failed; [error] is a `JoeLinkingException`. */
data class ConnectLinkingError(val error: Exception) : ConnectState

/** The customer is logged in or the account linked. */
data object ConnectDone : ConnectState

/** The state of the submit of the confirmed data (the new customer). */
sealed interface SubmitState

data object SubmitLoading : SubmitState

/**
 * Carries the error of createCustomer.
 */
data class SubmitFailed(val error: Exception) : SubmitState

data object SubmitDone : SubmitState
