/*
 * Adapts suspend calls by kind. Kind 0 merges list entries into the current state of an
 * ArticleViewModel. The other kinds take a collector and arguments, call target as a function and
 * emit its result. Target must match the kind: an ArticleViewModel for 0, one argument for 1,
 * three for 2, four for 3, two for any other.
 */
package app.articlepage.ui

import articlelist.ListUiState
import flow.Collector
import app.shoppinglist.dao.ListEntry

/**
 * Suspending function shared by several flows. Kind 0 merges the shopping list entries
 * into the article list state; the other kinds call [target] with the received values
 * and emit its result to the collector.
 */
class SuspendInvoker(private val target: Any?, private val kind: Int) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // A target whose arity does not match the kind fails at the cast.
        when (kind) {
            0 -> {
                val state = first as ListUiState
                val entries = second as List<ListEntry>
                val items = state.items.map { article ->
                    val entry = entries.firstOrNull { it.sku == article.sku && !it.isDeleted }
                    article.copy(listQuantity = entry?.quantity ?: 0)
                }
                // All other fields of the current state are kept; only data, items and refreshing
                // come from the incoming state.
                val current = (target as ArticleViewModel).uiState.value
                val refreshing = state.refreshing
                return current.copy(data = state.data, items = items, refreshing = refreshing)
            }
            1 -> {
                val collector = first as Collector
                // The second value is passed as is, not unpacked from an array.
                val transform = target as suspend (Any?) -> Any?
                collector.emit(transform(second))
                return Unit
            }
            2 -> {
                val collector = first as Collector
                // The array must hold at least three elements; any extra ones are ignored.
                val args = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?) -> Any?
                collector.emit(transform(args[0], args[1], args[2]))
                return Unit
            }
            3 -> {
                val collector = first as Collector
                val args = second as Array<Any?>
                val transform = target as suspend (Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(args[0], args[1], args[2], args[3]))
                return Unit
            }
            else -> {
                val collector = first as Collector
                val args = second as Array<Any?>
                // Only the first two elements of the array are passed on.
                val transform = target as suspend (Any?, Any?) -> Any?
                collector.emit(transform(args[0], args[1]))
                return Unit
            }
        }
    }
}
