/** Joins the content colour (androidx.compose.ui.graphics.Color, as Material provides it) under the names the files import from `app.material`. */
package app.material

/**
 * Lets files import Color from app.material without a Compose import.
 */
typealias ThemeColors = androidx.compose.ui.graphics.Color
