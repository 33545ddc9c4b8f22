package state

import app.snackbar.Text

/**
 * Title, message, image and buttons of a status.
 */
data class Status(
    val title: Text? = null,
    val message: Text? = null,
    val image: Int? = null,

    // Button texts
    val primaryButtonText: Text? = null,
    val secondaryButtonText: Text? = null,

    // Button actions
    val primaryButtonAction: (() -> Unit)? = null,
    val secondaryButtonAction: (() -> Unit)? = null,

    val automationId: String = ""
) {
    /**
     * Empty companion, so extension members can be declared on Status itself.
     */
    companion object
}
