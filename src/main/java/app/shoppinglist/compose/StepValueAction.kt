/*
 * Moves an item's index by one through its listener.
 */
package app.shoppinglist.compose

import listmodel.ShoppingListParams

class StepValueAction(
    val item: ShoppingListParams,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast only checks for a two-argument function; kind 0 passes index + 1, and
                // any other kind passes index - 1.
                val cb = item.indexListener.callback as Function2<ShoppingListParams, Int, Any?>
                cb(item, item.index + 1)
            }
            else -> {
                val cb = item.indexListener.callback as Function2<ShoppingListParams, Int, Any?>
                cb(item, item.index - 1)
            }
        }
    }
}
