/** Joins the shrunk names of Compose semantics (androidx.compose.ui.semantics) to the real API. */
package h2

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** SemanticsModifierKt: semantics(mergeDescendants, properties). */
object l_2 {
    /**
     * A null modifier starts from the empty Modifier, and properties must be a semantics block.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier?, mergeDescendants: Boolean, properties: Any) =
        (modifier ?: Modifier).semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
