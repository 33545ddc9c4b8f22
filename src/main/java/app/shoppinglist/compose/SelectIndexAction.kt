/*
 * Writes an index into a shared `MutableIntState`: kinds 0 and 1 store it unchanged, and other
 * kinds store index + 1.
 */
package app.shoppinglist.compose

import androidx.compose.runtime.MutableIntState

class SelectIndexAction(
    val index: Int,
    val state: MutableIntState,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> state.intValue = index
            else -> state.intValue = index + 1
        }
    }
}
