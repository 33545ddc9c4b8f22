package ud

import androidx.compose.ui.Modifier
import common.tapGestures

/** Members of a class the shrinker merged from several libraries, under their shrunk names. */
object d_2 {
    /** The app's tap gestures modifier (taps click, a long press starts onLongPress, any press ends with onRelease). */
    @Suppress("UNCHECKED_CAST")
    fun v0(modifier: Modifier, onClick: Any, onLongPress: Any, onRelease: Any, label: String, mask: Int): Modifier {
        // These casts throw ClassCastException unless each handler is a no-argument function.
        onClick as () -> Unit; onLongPress as () -> Unit; onRelease as () -> Unit
        return modifier.tapGestures(onClick, onLongPress, onRelease)
    }
}
