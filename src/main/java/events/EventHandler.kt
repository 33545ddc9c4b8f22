package events

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * A click callback the shrinker merged with others; [kind] picks the body. 12 submits the text a
 * field holds: it clears the focus (closing the keyboard) and hands the text to [submit].
 */
class EventHandler(
    private val focusManager: FocusManager,
    private val submit: Function1<*, *>,
    private val text: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Any kind other than 12 does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 12) {
            // Focus is cleared before the text is handed on, so the keyboard closes first.
            focusManager.clearFocus()
            (submit as (Any?) -> Unit)(text.value)
        }
    }
}
