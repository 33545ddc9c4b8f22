/*
 * Shows a long-duration snackbar for a SnackbarState, resolving its title and optional action
 * label against the Context, then suspends until it is dismissed and runs the action's onClick
 * only if the user tapped the action.
 */
package app.snackbar

import android.content.Context

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult

import uitext.resolveText

internal class SnackbarActionLambda(
  private val hostState: ScaffoldState,
  private val snackbarState: SnackbarState,
  private val context: Context,
) {
  public suspend operator fun invoke() {
    val result = hostState.snackbarHostState.showSnackbar(
      message = snackbarState.title.resolveText(context),
      actionLabel = snackbarState.action?.title?.resolveText(context),
      duration = SnackbarDuration.Long,
    )
    if (result == SnackbarResult.ActionPerformed) {
      snackbarState.action?.onClick?.invoke()
    }
  }
}
