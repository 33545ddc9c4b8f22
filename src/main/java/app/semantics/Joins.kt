/** Joins Compose semantics types under the names the files import from `app.semantics`. */
package app.semantics

typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
