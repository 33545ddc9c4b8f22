package l0

import androidx.compose.runtime.MutableState

/**
 * The shrinker's merged setters of a remembered flag, by kind: 8 flips it (shows or hides a
 * password), 14 sets it (opens the legal text dialog), 9 and 15 clear it (a released button, a
 * closed dialog).
 */
class m_2(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * Any kind other than 8 or 14 writes false, and kind 8 expects a Boolean value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = if (kind == 8) !(state.value as Boolean) else kind == 14
    }
}
