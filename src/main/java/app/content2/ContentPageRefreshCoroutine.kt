package app.content2

import app.cart.EmptyCart
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Coroutine body launched with a page codename: loads the page for the cart's store, as customers
 * with a cart see it, and hands it to the view model; a failure becomes the page's error state.
 * When the codename is null nothing is touched at all.
 */
internal class ContentPageRefreshCoroutine(
	private val viewModel: ContentPageViewModel,
	private val codename: String?,
	private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (codename != null) {
			val cartManager = viewModel.cartManager
			val storeId = cartManager.storeId.first()
			val cart = cartManager.cart.value != EmptyCart.INSTANCE
			when (val result = viewModel.repo.loadContentPage(codename, forceRefresh, storeId, cart)) {
				is Success -> viewModel.handleContentPage(result.value)
				is Failure -> viewModel.state.value = ExceptionErrorState(result.error)
			}
		}
	}
}
