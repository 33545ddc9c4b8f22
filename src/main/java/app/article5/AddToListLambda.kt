/*
 * Applies one shopping-list quantity step to an article on the detail screen through the view
 * model's list repository, then sends an analytics event for the step.
 */
package app.article5

import analytics.quantityEvent
import analytics.track
import app.article4.Article
import app.cart.QuantityChange

class AddToListLambda(
    private val viewModel: ArticleDetailViewModel,
    private val item: Article,
    private val sku: String,
    private val action: QuantityChange,
    private val onResult: ((String) -> Unit)
) {

    suspend operator fun invoke() {
        viewModel.shoppingListRepo.changeQuantity(item, sku, action)
        // The callback fires only for an Increase on an item whose list quantity reads zero, so it
        // reports a first addition by the item's name.
        if (item.shoppingListQuantity == 0 && action == QuantityChange.Increase) {
            onResult(item.name)
        }
        // When quantityEvent returns null, nothing is tracked; the event carries item.quantity,
        // not the list quantity.
        quantityEvent(quantity = item.quantity, action = action)?.track(
            screen = "productdetails",
            location = "productdetails",
            userInteraction = "fromUserInput",
            motherSku = item.sku,
            motherName = item.name
        )
    }
}
