/*
 * Sends one callback argument either to a cart quantity update or to a snack bar message. The
 * variant fixed at construction decides both the route and the direction of the change.
 * ArticleItemLambda creates these in groups of three for each item.
 */
package app.article3

import app.article4.Article
import app.cart.QuantityChange

class ArticleCallbackLambda(
    private val config: ArticleListConfig,
    private val variant: Int,
) : (Any?) -> Unit {
    private fun showMessage(message: String) {
        config.showSnackBar(message)
    }

    private fun onQuantityChange(article: Article) {
        // Variants 0, 3 and 6 increase the quantity; 1, 4 and 7 reach the else branch and decrease
        // it.
        when (variant) {
            0 -> config.updateCartQuantity(article, QuantityChange.Increase)
            1 -> config.updateCartQuantity(article, QuantityChange.Decrease)
            3 -> config.updateCartQuantity(article, QuantityChange.Increase)
            4 -> config.updateCartQuantity(article, QuantityChange.Decrease)
            6 -> config.updateCartQuantity(article, QuantityChange.Increase)
            else -> config.updateCartQuantity(article, QuantityChange.Decrease)
        }
    }

    // Variants 2, 5 and 8 receive a message, all others an article
    override fun invoke(p1: Any?) {
        // An argument of the wrong type throws ClassCastException at its cast, and a variant above
        // 8 or below 0 falls through to showMessage.
        when (variant) {
            0 -> onQuantityChange(p1 as Article)
            1 -> onQuantityChange(p1 as Article)
            2 -> showMessage(p1 as String)
            else -> when (variant) {
                3 -> onQuantityChange(p1 as Article)
                4 -> onQuantityChange(p1 as Article)
                5 -> showMessage(p1 as String)
                else -> when (variant) {
                    6 -> onQuantityChange(p1 as Article)
                    7 -> onQuantityChange(p1 as Article)
                    else -> showMessage(p1 as String)
                }
            }
        }
    }
}
