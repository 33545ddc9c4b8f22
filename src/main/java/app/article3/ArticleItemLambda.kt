/*
 * Composes one article cell of a lazy grid, row or column for the index it is given. Variants 0
 * and 1 read the article from the ArticleListState paging items and may ask for the next page,
 * while the other variant reads from a plain list. Each variant wires its own ArticleActionLambda
 * and three ArticleCallbackLambda variants into ArticleItem, next to callbacks taken straight from
 * ArticleListConfig.
 */
package app.article3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.article4.Article
import app.articlelist.ui.shouldLoadNextPage
import app.articles.ui.ArticleItem
import app.theme.AppDimens

class ArticleItemLambda(
    private val items: Any,
    private val config: ArticleListConfig,
    private val compact: Boolean,
    private val context: Context,
    private val variant: Int,
) : Function4<Any, Int, Composer, Int, Unit> {
    private fun renderArticleItem(
        scope: Any,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // Skip when the index is unchanged and the composer allows skipping
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                // Worked case: changed 0 with an unchanged index gives dirty 16. Since 16 and
                // 0x2d1 is 16, not 144, the item is composed. Skipping also needs bit 0x80 set in
                // the incoming flags.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The cast holds only when ArticleListContentLambda passes the state itself, as
                // its grid variant 0 and column variant do.
                val articles = items as ArticleListState
                val article = articles.articlePagingState.items[index]
                // This runs during composition, so reaching a qualifying index is what sends the
                // next page request.
                if (shouldLoadNextPage(index, articles)) {
                    config.loadNextPage()
                }
                // Only the grid variant pads its cell; the other variants pass null as the
                // modifier.
                val modifier = androidx.compose.foundation.layout.a_2.n(Modifier, AppDimens.itemPadding)
                ArticleItem(article, compact, modifier, ArticleActionLambda(context, article, 0), config.updateShoppingListQuantity, ArticleCallbackLambda(config, 0), ArticleCallbackLambda(config, 1), ArticleCallbackLambda(config, 2), config.options, config.onFavoriteClicked, composer, 134217736, 0)
            }
            1 -> {
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val articles = items as ArticleListState
                val article = articles.articlePagingState.items[index]
                if (shouldLoadNextPage(index, articles)) {
                    config.loadNextPage()
                }
                ArticleItem(article, compact, null, ArticleActionLambda(context, article, 2), config.updateShoppingListQuantity, ArticleCallbackLambda(config, 6), ArticleCallbackLambda(config, 7), ArticleCallbackLambda(config, 8), config.options, config.onFavoriteClicked, composer, 134217736, 4)
            }
            else -> {
                var dirty = changed
                // This variant also tracks the scope parameter, recording 4 when it changed and 2
                // when not, so its skip test compares mask 0x2db against 146.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Here items is the article list itself, as handed over by the row variant of
                // ArticleListContentLambda, and no next page check is made.
                val article = (items as List<*>)[index] as Article
                // (dirty and 0xe) is at most 14, so shifting by 3 leaves 0 or 1 and masking with
                // 0xe leaves 0. The flags argument is therefore 0x8000008, the same 134217736 that
                // the other branches pass.
                ArticleItem(article, compact, null, ArticleActionLambda(context, article, 1), config.updateShoppingListQuantity, ArticleCallbackLambda(config, 3), ArticleCallbackLambda(config, 4), ArticleCallbackLambda(config, 5), config.options, config.onFavoriteClicked, composer, 0x8000008 or ((dirty and 0xe) shr 3 and 0xe), 4)
            }
        }
    }

    override fun invoke(
        p1: Any,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        when (variant) {
            0 -> renderArticleItem(p1, p2, p3, p4)
            else -> when (variant) {
                1 -> renderArticleItem(p1, p2, p3, p4)
                else -> renderArticleItem(p1, p2, p3, p4)
            }
        }
    }
}
