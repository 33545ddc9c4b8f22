/*
 * Invoking it only reads the view model's favorites manager and returns.
 */
package app.articlepage.ui

import kotlinx.coroutines.CoroutineScope

internal class RefreshStateLambda(val viewModel: ArticleListViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.favoritesManager
    }
}
