/** Joins Compose focus (androidx.compose.ui.focus) under the names the files import from `focus`. */
package focus

/**
 * Renaming this alias breaks the imports of FocusManager from focus.
 */
typealias FocusManager = androidx.compose.ui.focus.FocusManager
