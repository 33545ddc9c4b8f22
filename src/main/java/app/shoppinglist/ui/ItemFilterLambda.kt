package app.shoppinglist.ui

import app.shoppinglist.dao.ListEntry

// Sort key selector; kind picks which property of the entry is compared.
class ItemFilterLambda(private val kind: Int): (ListEntry) -> Comparable<*> {
    override operator fun invoke(listEntry: ListEntry): Comparable<*> {
        return when (kind) {
            // Comparing Booleans puts false before true, so blank categories (free text) sort first.
            0 -> listEntry.categoryName.isNotBlank()
            // Entries of an article (with a sku) give false and sort ahead of entries without one.
            1 -> if (listEntry.sku != null) false else true
            else -> listEntry.creationDate
        }
    }

    companion object {
        /**
         * Shared instances, so callers reuse one selector per kind.
         */
        val HAS_NAME = ItemFilterLambda(0)
        val IS_ACTIVE = ItemFilterLambda(1)
        val IS_MARKED = ItemFilterLambda(2)
    }
}
