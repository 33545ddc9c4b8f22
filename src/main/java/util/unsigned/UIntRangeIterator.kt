package util.unsigned

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `UInt`.
 * @property step the number by which the value is incremented on each step.
 */
internal class UIntRangeIterator(first: Int, private val last: Int, private val step: Int) : Iterator<UInt> {
    /**
     * Bounds are compared as unsigned, so 0xFFFFFFFF counts as the largest value, not -1.
     */
    private var hasNext: Boolean = if (step > 0) first.toUInt() <= last.toUInt() else first.toUInt() >= last.toUInt()
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        // Reaching last ends iteration without stepping again, so next never overflows past last.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toUInt()
    }
}
