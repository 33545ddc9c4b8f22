/*
 * Exposes an enum's constant array as a read-only serializable list, with bounds-checked get and
 * with contains and indexOf found by ordinal instead of by scanning.
 */
package enumentries

import java.io.Serializable

@PublishedApi
internal class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<out T>,
) : AbstractList<T>(), Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        // Negative indexes and any index at or past size throw, for example index 3 on three
        // entries.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for length ${entries.size}")
        }
        return entries[index]
    }

    // An enum constant sits at its ordinal, so a lookup by ordinal is enough.
    override fun contains(element: T): Boolean {
        val target = entries.getOrNull(element.ordinal)
        return target === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        val target = entries.getOrNull(ordinal)
        // A constant whose ordinal is past the end, or whose slot holds a different object, gives
        // -1; lastIndexOf returns this same result.
        return if (target === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
