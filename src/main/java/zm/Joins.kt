/** Joins the shrunk names of the Kotlin collections functions (kotlin.collections) to the real API. */
package zm

object f_2 {
    /**
     * Both first() and last() throw NoSuchElementException on an empty list.
     */
    fun l1(list: List<*>) = list.first()
    fun t1(list: List<*>) = list.last()
}
