/** Joins Compose graphics members under the names the search field's content (`app.ui4`) calls them by. */
package app.ui4

import androidx.compose.ui.graphics.Color

/**
 * This is Compose's own Black, reached through an extension.
 */
val Color.Companion.black: Color get() = Black

/** The content colour as it was provided. */
fun Color.contentColor(): Color = this
