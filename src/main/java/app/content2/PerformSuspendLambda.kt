/*
 * Runs one shopping-list quantity change as a suspend block, passing the article, name and change
 * to the repository reached through the view model.
 */
package app.content2

import app.cart.QuantityChange
import kotlinx.coroutines.CoroutineScope
import app.article4.Article

internal class PerformSuspendLambda(
    val repository: ContentPageViewModel,
    val request: Article,
    val name: String,
    val action: QuantityChange,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        repository.shoppingListRepo.changeQuantity(request, name, action)
    }
}
