package handlers

import androidx.compose.runtime.MutableState

/**
 * Text field callbacks the shrinker merged into one class; [kind] picks the body. 18 is a keyboard
 * action: it hands the field's text to [callback]. 19 is the change of the text: it keeps the new
 * text and runs [callback] (which resets the field's state).
 */
class TextChangeHandler(
    private val kind: Int,
    private val callback: Function<*>,
    private val text: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any kind other than 18 runs the change branch. The text is stored before the callback
        // runs, so the callback sees the new text.
        when (kind) {
            // The value handed in is ignored, and the stored text is passed on instead.
            18 -> (callback as (Any?) -> Unit)(text.value)
            else -> {
                (text as MutableState<Any?>).value = value
                (callback as () -> Unit)()
            }
        }
    }
}
