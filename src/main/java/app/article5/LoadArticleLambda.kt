/*
 * Decides whether the shopping list appears for an article, then hands the article to showArticle
 * with that flag.
 */
package app.article5

import app.article4.AppConfig
import app.article4.ArticleDetail
import app.exception.ApiError
import app.logs.AppLogger
import app.result.Failure
import app.result.Success

class LoadArticleLambda(
    private val viewModel: ArticleDetailViewModel,
    private val article: ArticleDetail
) {

    suspend operator fun invoke() {
        // With the cart enabled, the list is always off and no config is fetched.
        if (viewModel.cartEnabled) {
            viewModel.showArticle(article, isShoppingListEnabled = false)
            return
        }
        when (val configRes = viewModel.configRepo.fetchConfig(null)) {
            is Success -> {
                val config = configRes.value as AppConfig
                viewModel.showArticle(article, config.shoppingList.enabled)
            }
            is Failure -> {
                // A failed config fetch is logged, and the article still shows with the list
                // disabled.
                AppLogger.i(configRes.error as ApiError)
                viewModel.showArticle(article, false)
            }
        }
    }
}
