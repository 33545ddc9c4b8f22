package app.article3

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * The constant lambdas of the article lists: the grid spans of the header, loader and footer
 * items, each taking the whole line, and the content type of a row's articles (all alike).
 */
object SemanticsItemLambda {
    /**
     * maxLineSpan makes the item fill its line whatever the column count.
     */
    val ITEM_LARGE: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
    /**
     * The same lambda instance, so all three spans behave alike.
     */
    val MENU_ITEM_MEDIUM = ITEM_LARGE
    val MENU_ITEM_SMALL = ITEM_LARGE
    /**
     * All articles share one content type, so the grid can reuse any article's composition for
     * another.
     */
    val CONTENT_TYPE: (Any?) -> Any? = { "article" }
}
