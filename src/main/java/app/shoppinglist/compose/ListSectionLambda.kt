/*
 * Re-invokes a section composable with the saved holder, actions and flags. Kind 0 calls
 * `ListSection`, and any other kind calls `ListSectionExpanded`.
 */
package app.shoppinglist.compose

import app.shoppinglist.ListenerHolder
import components.ShoppingListComposables
import u0.n_2

class ListSectionLambda(
    val state: ListenerHolder,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        when (kind) {
            // Bit 0x1 is added to the saved flags before they go through `u9.b_2.H0`.
            0 -> ShoppingListComposables.ListSection(
                state,
                firstAction,
                secondAction,
                composer,
                u9.b_2.H0(changedFlags or 0x1),
            )
            else -> ShoppingListComposables.ListSectionExpanded(
                state,
                firstAction,
                secondAction,
                composer,
                u9.b_2.H0(changedFlags or 0x1),
            )
        }
    }
}
