/*
 * Coroutine body that scrolls the success screen view back to item 0. The scope it is launched
 * with goes unused.
 */
package app.content2

import digital.riag.appsolution.contentpage.presentation.ContentPageSuccessScreenView
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopCoroutine(
	private val view: ContentPageSuccessScreenView
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		view.scope.scrollToItem(0)
	}
}
