/*
 * Suspend effect that clears the focus controller and then, when a keyboard controller exists,
 * hides it; a non-null controller must be a DelegatingKeyboardController or the cast throws.
 */
package app.ui4

import app.focus.FocusController
import app.platform.DelegatingKeyboardController
import app.platform.KeyboardController
import kotlinx.coroutines.CoroutineScope

internal class ResetSearchEffect(
    private val viewModel: FocusController,
    private val listener: KeyboardController?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clear()
        if (listener != null) {
            (listener as DelegatingKeyboardController).hide()
        }
    }
}
