/** Joins Compose foundation layout (androidx.compose.foundation.layout) under the names the files import from `app.ui.compose`. */
package app.ui.compose

typealias Arrangement = androidx.compose.foundation.layout.Arrangement
