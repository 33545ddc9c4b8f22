package app.content2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched with a page codename; when the codename is null nothing is touched at
 * all.
 */
internal class ContentPageRefreshCoroutine(
	private val viewModel: ContentPageViewModel,
	private val codename: String?,
	private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Only reads the cart manager when a codename is set; nothing else is done
		if (codename != null) {
			viewModel.cartManager
		}
	}
}
