package util.unsigned

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `ULong`.
 * @property step the number by which the value is incremented on each step.
 */
internal class ULongRangeIterator(first: Long, private val last: Long, private val step: Long) : Iterator<ULong> {
    /**
     * Unsigned comparison of the Long bits decides whether the progression is empty, e.g. -1 as
     * first means ULong.MAX_VALUE.
     */
    private var hasNext: Boolean = if (step > 0) first.toULong() <= last.toULong() else first.toULong() >= last.toULong()
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        // Stopping exactly at last avoids adding step past it; a second call after last throws.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toULong()
    }
}
