package e0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Long-press handler of the add and remove buttons: marks the button pressed and repeats its
 * current click action until the release handler clears the flag.
 */
class s_2(
    private val scope: CoroutineScope,
    private val onClick: State<*>,
    private val pressed: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the loop starts, so the first check passes and the first click
        // runs at once.
        pressed.value = true
        scope.launch {
            // Re-read each round, so clearing the flag ends the loop within one delay. The action
            // is also re-read each round, so a changed click handler takes effect mid-press.
            while (pressed.value == true) {
                (onClick.value as () -> Unit)()
                // A one-second hold runs about seven clicks, at 0, 150, …, 900 ms.
                delay(REPEAT_INTERVAL_MS)
            }
        }
    }

    private companion object {
        const val REPEAT_INTERVAL_MS = 150L
    }
}
