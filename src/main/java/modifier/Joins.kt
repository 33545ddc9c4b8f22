/** Joins Compose ui (androidx.compose.ui) under the names the files import from `modifier`. */
package modifier

/**
 * Aliases only; the types are Compose's own, nothing is wrapped.
 */
typealias Modifier = androidx.compose.ui.Modifier
typealias Alignment = androidx.compose.ui.Alignment
