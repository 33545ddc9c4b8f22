/*
 * Wraps the three actions and the repository into holder objects and hands them, with the
 * receiving collector, to Launcher.detectGestures.
 */
package state

import app.compose.LambdaHolder
import input.StateCollector
import app.devsettings.lambdas.ResultHolder
import launcher.Launcher
import repository.Repository
import runtime.ActionHolder

suspend fun StateCollector.loadStatus(
    onRestoredCallback: ActionHolder,
    onClearCallback: Repository,
    extra: ActionHolder,
    onCompleteCallback: ActionHolder
) {
    // The 3, 4 and trailing 1 are forwarded exactly as given. The repository and the extra action
    // share one ResultHolder, whose third slot is null.
    Launcher.detectGestures(
        this,
        LambdaHolder(onRestoredCallback, 3),
        ResultHolder(onClearCallback, extra, null),
        LambdaHolder(onCompleteCallback, 4),
        1
    )
}
