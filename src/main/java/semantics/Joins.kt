/** Joins Compose semantics (androidx.compose.ui.semantics) under the names the files import from `semantics`. */
package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

typealias Role = androidx.compose.ui.semantics.Role

/**
 * The role accessibility services announce for the node, such as Button.
 */
fun SemanticsPropertyReceiver.setRole(role: Role) { this.role = role }
/** Marks the node focusable for accessibility: a node that carries the focused property is. */
fun SemanticsPropertyReceiver.setFocusable() { focused = false }
/**
 * The tag finds the node in tests; accessibility services do not announce it.
 */
fun SemanticsPropertyReceiver.setTag(tag: String) { testTag = tag }
fun SemanticsPropertyReceiver.setTestTagsAsResourceId() = app.semantics.setTestTagsAsResourceId(this)
