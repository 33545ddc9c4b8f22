package app.lists

/** The content type of the item at an index of [items]: [type] of that item (kind 4, a row of articles). */
class IndexedItemLambda(private val type: (Any?) -> Any?, private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    /**
     * index must lie within items, or IndexOutOfBoundsException is thrown. kind is not read.
     */
    override fun invoke(index: Int): Any? = type(items[index])
}
