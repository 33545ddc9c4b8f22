/*
 * Holds the label text and click handler for a snackbar action.
 */
package app.snackbar

internal data class ActionState(
  val title: Text,
  val onClick: () -> Unit,
)
