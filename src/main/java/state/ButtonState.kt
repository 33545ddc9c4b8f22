package state

import app.snackbar.Text

/** What a design-system button shows and does: its text, its click, whether it can be pressed, whether it is busy, an optional icon. */
data class ButtonState(
    val text: Text,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val loading: Boolean = false,
    val icon: Int? = null,
) {
    /** The constructor in the shrunk calling form: bit 4 of [defaults] leaves the icon at its default. */
    constructor(text: Text, onClick: () -> Unit, enabled: Boolean, loading: Boolean, icon: Int?, defaults: Int) :
        this(text, onClick, enabled, loading, if (defaults and 16 != 0) null else icon)
}
