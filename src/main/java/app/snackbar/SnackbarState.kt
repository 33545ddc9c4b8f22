/*
 * Pairs a snackbar message with an optional action shown alongside it.
 */
package app.snackbar

internal data class SnackbarState(
  val title: Text,
  val action: ActionState?,
)
