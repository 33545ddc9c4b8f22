/*
 * Sets the view model's message state to loading, asks its cart manager for a cart failure built
 * from a fixed exception, then sets the state to idle on success or to a message error on failure.
 */
package app.content2

import app.exception.HttpErrorException as ServerApiError
import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success

internal class CartErrorLoader(
    private val viewModel: ContentPageViewModel,
    private val title: String?,
) {
    suspend fun load(scope: CoroutineScope) {
        // Loading is published first, so observers see it while the cart call suspends.
        viewModel.messageState.value = LoadingState
        when (
            val shoppingCart =
                viewModel.cartManager.getCartFailure(
                    RuntimeException("Cart not available in this flavour"),
                )
        ) {
            is Success ->
                viewModel.messageState.value = Idle
            is Failure -> {
                // The message stays null unless the failure is a ServerApiError carrying the
                // server's answer.
                val message =
                    (shoppingCart.error as? ServerApiError)?.errorBody
                viewModel.messageState.value = MessageError(message = message)
            }
        }
    }
}
