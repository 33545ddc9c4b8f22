/*
 * Quantity callback that passes the new value and its captured entry to the view model's
 * changeQuantity; every kind takes the same path.
 */
package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry

class QuantityChangedLambda(
    private val viewModel: ShoppingListViewModel,
    private val item: ListEntry,
    private val kind: Int
): (Int) -> Unit {
    override operator fun invoke(quantity: Int) {
        when (kind) {
            0 -> viewModel.changeQuantity(item, quantity)
            else -> viewModel.changeQuantity(item, quantity)
        }
    }
}
