package closure

import compose.ComposeUtils

/**
 * Holds the text shown for a closure that begins within the next month.
 */
data class Future(val message: String) : ComposeUtils()
