/*
 * Turns a quantity-step click into a shopping-list update: kind 0 increases and any other kind
 * decreases the quantity of the section's article.
 */
package app.content2

import app.cart.QuantityChange
import app.content.ArticleItem
import app.content.ContentSection
import app.article4.Article

class StepClickLambda(
    val kind: Int,
    val item: ContentSection,
    val owner: ContentPageSuccessScreenConfig,
) : Function1<Article, Unit> {
    /**
     * The clicked article is not used; the update always targets item's article, and item must be
     * an ArticleItem or the cast throws.
     */
    fun onClick(article: Article): Unit =
        when (kind) {
            0 -> owner.updateShoppingListQuantity.invoke((item as ArticleItem).article, QuantityChange.Increase)
            else -> owner.updateShoppingListQuantity.invoke((item as ArticleItem).article, QuantityChange.Decrease)
        }

    override fun invoke(p1: Article): Unit = onClick(p1)
}
