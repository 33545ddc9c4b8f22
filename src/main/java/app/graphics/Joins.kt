/** Joins Compose graphics (androidx.compose.ui.graphics) under the names the files import from `app.graphics`. */
package app.graphics

/**
 * Aliases, not new types, so values pass to Compose APIs without conversion.
 */
typealias ColorBox = androidx.compose.ui.graphics.Color
typealias SolidFill = androidx.compose.ui.graphics.SolidColor
