/*
 * Fills a lazy grid, row or column with the article list, choosing the layout by variant and
 * casting the received scope to match. The grid and the column add the same sequence: an optional
 * subcategory section, one item per loaded article, a placeholder that shows a loading indicator,
 * and a trailing section. The row adds only the articles. Each slot wraps its content lambda with
 * composableLambdaInstance under a fixed key.
 */
package app.article3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.articlelist.SectionItemLambda
import app.lists.IndexedItemLambda

class ArticleListContentLambda(
    private val state: ArticleListState,
    private val config: ArticleListConfig,
    private val compact: Boolean,
    private val context: Context,
    private val variant: Int,
) : Function1<Any, Unit> {
    private fun buildContent(scope: Any) {
        when (variant) {
            0 -> {
                val grid = scope as LazyGridScope
                val hasSubcategories = state.subcategories.isNotEmpty()
                // The section is added only when subcategories exist. The articles' indices still
                // start at 0, because items numbers its own entries.
                if (hasSubcategories) {
                    val itemSlot = SectionItemLambda(state, config, 1)
                    grid.item(span = SemanticsItemLambda.ITEM_LARGE, content = composableLambdaInstance(127244625, true, itemSlot).content())
                }
                // The count is read once, when the content is built, and each item then looks up
                // its article by index in the same paging list.
                val articleCount = state.articlePagingState.items.size
                val itemContent = ArticleItemLambda(state, config, compact, context, 0)
                val itemsContent = composableLambdaInstance(-1344108923, true, itemContent)
                grid.items(articleCount, itemContent = itemsContent.content())
                val placeholderContent = composableLambdaInstance(-1212622324, true, PlaceholderItemLambda(0, state))
                // Added after the articles, so the loading indicator appears at the end of the
                // grid.
                grid.item(span = SemanticsItemLambda.MENU_ITEM_MEDIUM, content = placeholderContent.content())
                val footerContent = SectionItemLambda(state, config, 2)
                val footerItem = composableLambdaInstance(-1764713995, true, footerContent)
                grid.item(span = SemanticsItemLambda.MENU_ITEM_SMALL, content = footerItem.content())
            }
            1 -> {
                val row = scope as LazyListScope
                val menuList = state.articlePagingState.items
                val menuCount = menuList.size
                val menuContentType = IndexedItemLambda(SemanticsItemLambda.CONTENT_TYPE, menuList, 4)
                // This variant passes the list itself instead of state, which matches the
                // ArticleItemLambda branch that casts items to List; passing state there would
                // throw ClassCastException.
                val menuItem = composableLambdaInstance(-632812321, true, ArticleItemLambda(menuList, config, compact, context, 2))
                // The key selector is null, so the row keys its items by position.
                row.items(menuCount, null, menuContentType, menuItem.content())
            }
            else -> {
                val column = scope as LazyListScope
                val hasSubcategories = state.subcategories.isNotEmpty()
                if (hasSubcategories) {
                    val subcatItem = SectionItemLambda(state, config, 3)
                    column.item(content = composableLambdaInstance(150556509, true, subcatItem).content())
                }
                val itemsCount = state.articlePagingState.items.size
                val itemContent = ArticleItemLambda(state, config, compact, context, 1)
                // Same order as the grid variant, using section variants 3 and 4 and item variant
                // 1 in place of 1, 2 and 0.
                column.items(itemsCount, itemContent = composableLambdaInstance(386016431, true, itemContent).content())
                val loadingItem = composableLambdaInstance(-1945793768, true, PlaceholderItemLambda(1, state))
                column.item(content = loadingItem.content())
                val workContent = SectionItemLambda(state, config, 4)
                val workItem = composableLambdaInstance(-1995628031, true, workContent)
                column.item(content = workItem.content())
            }
        }
    }

    override fun invoke(p1: Any) {
        when (variant) {
            0 -> buildContent(p1)
            else -> when (variant) {
                1 -> buildContent(p1)
                else -> buildContent(p1)
            }
        }
    }
}

/**
 * The composable lambda as the lazy scope's content of its type. A cast by `as` to a function type
 * checks the first arity the object has, and a composable lambda has them all.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.content(): T = this as T
