package state

import androidx.compose.runtime.Composable
import app.deeplink.ButtonComposables

/**
 * Runs the visibility composable with a stored flag; bitmask is not used.
 */
class VisibilityLambda(
    private val visible: Boolean,
    // recomposition flags, applied by the Compose compiler
    private val bitmask: Int
) {
    @Composable
    operator fun invoke() {
        ButtonComposables.visibility(visible)
    }
}
