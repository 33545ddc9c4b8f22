package shoppinglist

import app.article4.Article
import app.content.ArticleItem
import app.content.ContentPage
import app.content.HorizontalArticleList
import app.content2.ContentPageSuccessState
import app.content2.ContentPageViewModel
import app.shoppinglist.dao.ListEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the shopping list for a content page ([kind] 7): publishes [page] with each article's
 * quantity on the shopping list (its entry by SKU, 0 without one).
 */
internal class ShoppingListCollector(
    private val kind: Int,
    private val page: ContentPage,
    private val viewModel: ContentPageViewModel,
) : FlowCollector<List<ListEntry>> {
    override suspend fun emit(value: List<ListEntry>) {
        // Entries without a SKU are dropped. With a duplicate SKU, associate keeps the later
        // entry's quantity.
        val quantities = value.filter { it.sku != null }.associate { it.sku to it.quantity }
        // Articles not on the list get 0, which clears a quantity from an earlier emission.
        val onList = { article: Article -> article.copy(shoppingListQuantity = quantities[article.sku] ?: 0) }
        // Rebuilt from the original page on every emission, so old quantities never pile up. Null
        // items stay null, and other item kinds pass unchanged.
        viewModel.state.value = ContentPageSuccessState(page.copy(items = page.items?.map {
            when (it) {
                is ArticleItem -> it.copy(article = onList(it.article))
                is HorizontalArticleList -> it.copy(articles = it.articles.map(onList))
                else -> it
            }
        }))
    }
}
