package app.content2

import errors.ServerApiError
import kotlinx.coroutines.CoroutineScope
import app.logs.UiHelpers
import result.Failure
import result.Success

class CartErrorLoader(
    private val viewModel: ContentPageViewModel,
    private val title: String?,
) {
    suspend fun load(scope: CoroutineScope) {
        // The page shows loading before the cart call, so the state moves from loading to either
        // the success assertion or an error message.
        viewModel.pageState.value = LoadingState
        when (
            val shoppingCart =
                viewModel.cartManager.getCartFailure(
                    RuntimeException("Cart not available in this flavour"),
                )
        ) {
            is Success ->
                UiHelpers.assertSuccess(shoppingCart.value)
            is Failure -> {
                // The message stays null unless the failure is a ServerApiError carrying an error
                // DTO.
                val message =
                    (shoppingCart.value as? ServerApiError)?.errorDto?.errorMessage
                viewModel.pageState.value = MessageError(message = message)
            }
        }
    }
}
