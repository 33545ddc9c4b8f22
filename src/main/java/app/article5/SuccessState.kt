/*
 * Loaded state of the detail screen. The view model's combine copies it with new quantities while
 * keeping all three flags.
 */
package app.article5

import app.article4.ArticleDetail

data class SuccessState(
    val article: ArticleDetail,
    val isShoppingListEnabled: Boolean,
    val isShoppingCartEnabled: Boolean,
    val detailsLoaded: Boolean
) : ArticleDetailState() {
    override fun toString() =
        "Success(article=$article, isShoppingListEnabled=$isShoppingListEnabled, " +
            "isShoppingCartEnabled=$isShoppingCartEnabled, detailsLoaded=$detailsLoaded)"
}
