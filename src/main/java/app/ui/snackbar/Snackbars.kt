package app.ui.snackbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.snackbar.SnackbarActionLambda
import app.snackbar.SnackbarState
import kotlinx.coroutines.flow.StateFlow

/** Shows the [SnackbarState] this flow holds in [hostState], each new one once; its action runs when tapped. */
@Composable
fun StateFlow<Any?>.showSnackbars(hostState: SnackbarHostState) {
    // A null state returns before anything is remembered or launched, so no snackbar shows.
    val state = collectAsState().value as SnackbarState? ?: return
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState(snackbarHostState = hostState)
    // Keyed on the state: a recomposition with the same state does not show it again. A new state
    // cancels the running effect and starts one for it.
    LaunchedEffect(state) { SnackbarActionLambda(scaffoldState, state, context)() }
}
