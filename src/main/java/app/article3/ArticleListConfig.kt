/*
 * Holds the display options and the callbacks an article list needs; lambdas in this package call
 * loadNextPage, showSnackBar and updateCartQuantity from it. By default nbOfColumns is 2,
 * viewAllLink is null and canScrollUp does nothing.
 */
package app.article3

import app.article4.Article
import app.article4.Link
import app.articles.model.DisplayOptions
import app.cart.QuantityChange

data class ArticleListConfig(
    val nbOfColumns: Int = 2,
    val options: DisplayOptions,
    val viewAllLink: Link? = null,
    val updateShoppingListQuantity: (Article, QuantityChange) -> Unit,
    val updateCartQuantity: (Article, QuantityChange) -> Unit,
    val openSubcategoryDTO: (String) -> Unit,
    val showSnackBar: (String) -> Unit,
    val loadNextPage: () -> Unit,
    val canScrollUp: (Boolean) -> Unit = {},
    val onFavoriteClicked: (Article, Boolean) -> Unit,
)
